/*
 * Builds what a FindFragment needs from two modules: FindModule supplies the find view and
 * CouponApi, and ShareModule supplies the share view and ShareReportApi. The Builder must receive
 * both modules before build(). initialize then assembles four memoized providers, a presenter
 * provider that combines all four, and the members injector used by inject.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.FindModelFactory;
import com.soltetec.coupon.di.FindModule;
import com.soltetec.coupon.di.FindPresenterFactory;
import com.soltetec.coupon.di.ShareModelFactory;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.SharePresenterFactory;
import com.soltetec.coupon.model.api.CouponApi;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.find.FindFragment;
import com.soltetec.coupon.ui.find.FindFragmentMembersInjector;
import com.soltetec.coupon.ui.find.FindPresenter;
import com.soltetec.coupon.ui.find.FindPresenter_Factory;
import com.soltetec.coupon.ui.find.FindView;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFindComponent implements FindFragmentComponent {
    private Provider<FindView> findViewProvider;
    private Provider<ShareView> shareViewProvider;
    private Provider<CouponApi> couponApiProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<FindPresenter> presenterProvider;
    private MembersInjector<FindFragment> membersInjector;

    private DaggerFindComponent(Builder builder) {
        assert builder != null;
        // Runs once per component; build() is the sole caller of this private constructor.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each DoubleCheck wrapper caches its first value, so all four dependencies are created at
        // most once per component.
        this.findViewProvider = DoubleCheck.provider(FindPresenterFactory.create(builder.findModule));

        this.shareViewProvider = DoubleCheck.provider(SharePresenterFactory.create(builder.shareModule));

        this.couponApiProvider = DoubleCheck.provider(FindModelFactory.create(builder.findModule));

        // shareReportApiProvider comes from shareModule; cached so the model is built once per
        // component.
        this.shareReportApiProvider = DoubleCheck.provider(ShareModelFactory.create(builder.shareModule));

        // Comes after the four providers because the factory receives their current references; if
        // moved earlier it would be given nulls. It is not memoized, and noOp adds no field
        // injection.
        this.presenterProvider =
                FindPresenter_Factory.create(
                        MembersInjectors.<FindPresenter>noOp(),
                        findViewProvider,
                        shareViewProvider,
                        couponApiProvider,
                        shareReportApiProvider);

        // The injector is given only presenterProvider, so the other providers are reached through
        // the presenter factory.
        this.membersInjector = FindFragmentMembersInjector.create(presenterProvider);
    }


    @Override
    public void inject(FindFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private FindModule findModule;
        private ShareModule shareModule;

        private Builder() {
        }

        public FindFragmentComponent build() {
            // findModule is checked first, so when both modules are missing the exception names
            // FindModule.
            if (findModule == null) {
                throw new IllegalStateException(FindModule.class.getCanonicalName() + " must be set");
            }
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerFindComponent(this);
        }

        public Builder setFindModule(FindModule findModule) {
            // A null argument fails here with NullPointerException rather than at build().
            this.findModule = Preconditions.checkNotNull(findModule);
            return this;
        }

        public Builder setShareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
