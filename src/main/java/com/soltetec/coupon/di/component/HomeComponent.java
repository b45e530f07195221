/*
 * Activity-scoped component over HomeModule; inject fills a HomeActivity, and DaggerHomeComponent
 * implements it.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.HomeModule;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.home.HomeActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {HomeModule.class})
public interface HomeComponent {
    void inject(HomeActivity activity);
}
