/*
 * Implements SearchComponent, wiring SearchFragment's presenter from one SearchModule.
 * initialize() turns the module into a cached SearchView provider and a cached SearchReportApi
 * provider, passes both to the presenter factory, and hands the resulting presenter provider to
 * the fragment's members injector; inject() just runs that injector.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.SearchModelFactory;
import com.soltetec.coupon.di.SearchModule;
import com.soltetec.coupon.di.SearchPresenterFactory;
import com.soltetec.coupon.model.api.SearchReportApi;
import com.soltetec.coupon.ui.search.SearchFragment;
import com.soltetec.coupon.ui.search.SearchFragment_MembersInjector;
import com.soltetec.coupon.ui.search.SearchPresenter;
import com.soltetec.coupon.ui.search.SearchPresenter_Factory;
import com.soltetec.coupon.ui.search.SearchView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent implements SearchComponent {
    private Provider<SearchView> searchViewProvider;
    private Provider<SearchReportApi> searchReportApiProvider;
    private Provider<SearchPresenter> presenterProvider;
    private MembersInjector<SearchFragment> searchFragmentMembersInjector;

    private SearchFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Must complete before any inject() call, and its steps stay in this order because each create
     * call reads fields set by the steps before it.
     */
    private void initialize(final Builder builder) {
        this.searchViewProvider =
                DoubleCheck.provider(SearchPresenterFactory.create(builder.searchModule));

        this.searchReportApiProvider =
                DoubleCheck.provider(SearchModelFactory.create(builder.searchModule));

        this.presenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), searchViewProvider, searchReportApiProvider);

        this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SearchFragment fragment) {
        searchFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private SearchModule searchModule;

        private Builder() {}

        /**
         * A module that was never set is reported here by its canonical class name rather than
         * surfacing as a NullPointerException during wiring.
         */
        public SearchComponent build() {
            if (searchModule == null) {
                throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentComponent(this);
        }

        /**
         * Rejects null at once via Preconditions.checkNotNull, which throws NullPointerException;
         * the setter returns the builder so calls can chain.
         */
        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }
    }
}
