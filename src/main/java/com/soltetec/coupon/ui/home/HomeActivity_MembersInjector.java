/*
 * Dagger members injector for HomeActivity that keeps a HomePresenter provider and, on
 * injectMembers, passes the activity and provider to ActivityPresenterInjector.injectPresenter.
 */
package com.soltetec.coupon.ui.home;

import com.soltetec.coupon.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomePresenter> presenterProvider) {
    return new HomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity fails fast before the presenter is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
