/*
 * Activity-scoped component built on PromotionModule, declaring one inject method that fills the
 * dependencies of a PromotionActivity.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PromotionModule;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.promotion.PromotionActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {PromotionModule.class})
public interface PromotionComponent {
    void inject(PromotionActivity activity);
}
