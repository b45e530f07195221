/*
 * Activity-scoped component over SplashModule, with one inject method that fills the dependencies
 * of a SplashActivity.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.SplashModule;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.splash.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {SplashModule.class})
public interface SplashComponent {
    void inject(SplashActivity activity);
}
