/*
 * Dagger members injector for SplashActivity. It holds a provider of SplashPresenter and hands it,
 * together with the activity, to ActivityPresenterInjector.injectPresenter, which is where the
 * presenter is actually set.
 */
package com.soltetec.coupon.ui.splash;

import com.soltetec.coupon.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    return new SplashActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashActivity(instance);
  }

  public void injectSplashActivity(SplashActivity instance) {
    // A null activity is rejected with NullPointerException before any presenter is requested from
    // the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
