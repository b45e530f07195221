/*
 * Supplies a home screen's dependencies: the HomeView given to the constructor and a LoginApi
 * built by ApiClient.createService, both provided under ActivityScope.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.LoginApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.home.HomeView;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

  private HomeView view;

  public HomeModule(HomeView view) {
    this.view = view;
  }

  @Provides
  @ActivityScope
  HomeView provideView() {
    return view;
  }

  @Provides
  @ActivityScope
  LoginApi provideService() {
    return ApiClient.createService(LoginApi.class);
  }
}
