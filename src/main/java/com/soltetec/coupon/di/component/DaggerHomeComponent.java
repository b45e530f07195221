/*
 * Sets up injection of a HomeActivity from one HomeModule. The Builder must be given the module
 * before build(). The private constructor calls initialize, which creates the view and LoginApi
 * providers, then the presenter provider that takes them, then the members injector that inject
 * delegates to.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.HomeModule;
import com.soltetec.coupon.di.HomeModuleServiceFactory;
import com.soltetec.coupon.di.HomeModuleViewFactory;
import com.soltetec.coupon.model.api.LoginApi;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.home.HomeActivity_MembersInjector;
import com.soltetec.coupon.ui.home.HomePresenter;
import com.soltetec.coupon.ui.home.HomePresenter_Factory;
import com.soltetec.coupon.ui.home.HomeView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One HomeView and one LoginApi per component instance; each injected activity gets its own
 * HomePresenter.
 */
public final class DaggerHomeComponent implements HomeComponent {
    private Provider<HomeView> viewProvider;
    private Provider<LoginApi> modelProvider;
    private Provider<HomePresenter> presenterProvider;
    private MembersInjector<HomeActivity> membersInjector;

    private DaggerHomeComponent(Builder builder) {
        // Assertions run only when enabled; build() passes its own Builder, so it is never null
        // here.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Both providers are wrapped in DoubleCheck, which stores the first value and returns it
        // on every later get().
        this.viewProvider = DoubleCheck.provider(HomeModuleViewFactory.create(builder.module));
        this.modelProvider = DoubleCheck.provider(HomeModuleServiceFactory.create(builder.module));

        // Must follow the two provider assignments above, because the factory is handed their
        // values at this moment.
        this.presenterProvider = HomePresenter_Factory.create(MembersInjectors.<HomePresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector = HomeActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(HomeActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private HomeModule module;

        private Builder() {
        }

        public HomeComponent build() {
            if (module == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder setModule(HomeModule module) {
            // checkNotNull throws NullPointerException on null, so module stays either unset or
            // non-null.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
