/*
 * Dagger members injector that passes the fragment and the GetRewardPresenter provider to
 * PresenterHostInjector; create is the static entry point used to build it.
 */
package com.soltetec.coupon.ui.reward;

import com.soltetec.coupon.base.PresenterHostInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRewardDialogFragment_MembersInjector
    implements MembersInjector<GetRewardDialogFragment> {
  private final Provider<GetRewardPresenter> presenterProvider;

  public GetRewardDialogFragment_MembersInjector(Provider<GetRewardPresenter> presenterProvider) {
    // The assert runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetRewardDialogFragment> create(
      Provider<GetRewardPresenter> presenterProvider) {
    return new GetRewardDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetRewardDialogFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
