/*
 * Dagger factory that builds a new SplashPresenter on every get call. It takes an AccountApi and a
 * SplashView from their providers, passes them to the constructor, then runs the members injector
 * on the new presenter before returning it, so field injection always follows construction.
 */
package com.soltetec.coupon.ui.splash;

import com.soltetec.coupon.model.api.AccountApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;
  private final Provider<AccountApi> userProvider;
  private final Provider<SplashView> viewProvider;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector, Provider<AccountApi> userProvider, Provider<SplashView> viewProvider) {  
    // These asserts only reject null providers when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashPresenter get() {  
    return createPresenter();
  }

  public SplashPresenter createPresenter() {
    return MembersInjectors.injectMembers(
      membersInjector, new SplashPresenter(userProvider.get(), viewProvider.get()));
  }

  public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector, Provider<AccountApi> userProvider, Provider<SplashView> viewProvider) {  
      return new SplashPresenter_Factory(membersInjector, userProvider, viewProvider);
  }
}
