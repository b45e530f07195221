/*
 * Implements PromotionComponent so that PromotionActivity receives a PromotionPresenter built from
 * one PromotionModule. The view comes from PromotionPresenterFactory and the AgencyApi from
 * PromotionModelFactory, both cached once per component, and the presenter provider combines them
 * for the activity's members injector. Callers must go through builder(), set the module, then
 * build(), and only after that call inject().
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PromotionModelFactory;
import com.soltetec.coupon.di.PromotionModule;
import com.soltetec.coupon.di.PromotionPresenterFactory;
import com.soltetec.coupon.model.api.AgencyApi;
import com.soltetec.coupon.ui.promotion.PromotionActivity;
import com.soltetec.coupon.ui.promotion.PromotionActivity_MembersInjector;
import com.soltetec.coupon.ui.promotion.PromotionPresenter;
import com.soltetec.coupon.ui.promotion.PromotionPresenter_Factory;
import com.soltetec.coupon.ui.promotion.PromotionView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromotionActivityComponent implements PromotionComponent {
    private Provider<PromotionView> promotionViewProvider;
    private Provider<AgencyApi> agencyApiProvider;
    private Provider<PromotionPresenter> presenterProvider;
    private MembersInjector<PromotionActivity> promotionActivityMembersInjector;

    private PromotionActivityComponent(Builder builder) {
        // This check runs only when assertions are enabled; the constructor is private and reached
        // only from build(), which always passes the builder itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created leaf first. The presenter factory takes the view and API providers,
     * and the activity injector takes the presenter provider, so each must already be assigned.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck keeps the first view it obtains and returns it on every later get(), for as
        // long as this component lives.
        this.promotionViewProvider =
                DoubleCheck.provider(PromotionPresenterFactory.create(builder.promotionModule));

        this.agencyApiProvider =
                DoubleCheck.provider(PromotionModelFactory.create(builder.promotionModule));

        this.presenterProvider = PromotionPresenter_Factory.create(MembersInjectors.<PromotionPresenter>noOp(), promotionViewProvider, agencyApiProvider);

        this.promotionActivityMembersInjector = PromotionActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PromotionActivity promotionActivity) {
        promotionActivityMembersInjector.injectMembers(promotionActivity);
    }

    public static final class Builder {
        private PromotionModule promotionModule;

        private Builder() {}

        /**
         * Calling build() twice on one builder yields two components that share the same module
         * but create and cache their own view and AgencyApi.
         */
        public PromotionComponent build() {
            if (promotionModule == null) {
                throw new IllegalStateException(PromotionModule.class.getCanonicalName() + " must be set");
            }
            return new PromotionActivityComponent(this);
        }

        public Builder promotionModule(PromotionModule promotionModule) {
            this.promotionModule = Preconditions.checkNotNull(promotionModule);
            return this;
        }
    }
}
