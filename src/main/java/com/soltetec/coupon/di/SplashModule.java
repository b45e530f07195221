package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.AccountApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.splash.SplashView;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-scoped: the splash view and an AccountApi for SplashPresenter.
 */
@Module
public class SplashModule {

  private SplashView view;

  /**
   * view should be non-null, or SplashPresenterFactory.get() throws.
   */
  public SplashModule(SplashView view) {
    this.view = view;
  }

  @Provides
  @ActivityScope
  SplashView provideView() {
    return view;
  }

  @Provides
  @ActivityScope
  AccountApi provideService() {
    return ApiClient.createService(AccountApi.class);
  }
}
