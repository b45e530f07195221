/*
 * Implements SplashComponent so SplashActivity gets a SplashPresenter wired from one SplashModule.
 * initialize() creates a cached AccountApi provider from SplashModelFactory and a cached
 * SplashView provider from SplashPresenterFactory, combines them in the presenter factory, and
 * builds the activity's members injector from the result; inject() applies that injector.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.SplashModelFactory;
import com.soltetec.coupon.di.SplashModule;
import com.soltetec.coupon.di.SplashPresenterFactory;
import com.soltetec.coupon.model.api.AccountApi;
import com.soltetec.coupon.ui.splash.SplashActivity;
import com.soltetec.coupon.ui.splash.SplashActivityMembersInjector;
import com.soltetec.coupon.ui.splash.SplashPresenter;
import com.soltetec.coupon.ui.splash.SplashPresenter_Factory;
import com.soltetec.coupon.ui.splash.SplashView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityComponent implements SplashComponent {
    private Provider<AccountApi> accountApiProvider;
    private Provider<SplashView> splashViewProvider;
    private Provider<SplashPresenter> splashPresenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the share and packet components, the API provider is built before the view and is
     * passed to the presenter factory first; both must still exist before that factory is created.
     */
    private void initialize(final Builder builder) {
        this.accountApiProvider = DoubleCheck.provider(SplashModelFactory.create(builder.splashModule));

        this.splashViewProvider =
                DoubleCheck.provider(SplashPresenterFactory.create(builder.splashModule));

        this.splashPresenterProvider = SplashPresenter_Factory.create(MembersInjectors.<SplashPresenter>noOp(), accountApiProvider, splashViewProvider);

        this.splashActivityMembersInjector = SplashActivityMembersInjector.create(splashPresenterProvider);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        splashActivityMembersInjector.injectMembers(splashActivity);
    }

    public static final class Builder {
        private SplashModule splashModule;

        private Builder() {
        }

        /**
         * Without a module there is nothing to derive providers from, so this throws
         * IllegalStateException before any wiring starts.
         */
        public SplashComponent build() {
            if (splashModule == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            return new SplashActivityComponent(this);
        }

        /**
         * Throws NullPointerException for null and returns the builder for chaining.
         */
        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }
    }
}
