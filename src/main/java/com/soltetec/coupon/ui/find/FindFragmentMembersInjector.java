/*
 * Injects FindFragment's presenter by handing the fragment and a FindPresenter provider to
 * FragmentPresenterInjector. create is the static entry point. The constructor's assert checks the
 * provider only when Java assertions are enabled, while injectMembers always rejects a null
 * fragment with a NullPointerException.
 */
package com.soltetec.coupon.ui.find;

import com.soltetec.coupon.base.FragmentPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFragmentMembersInjector implements MembersInjector<FindFragment> {
  private final Provider<FindPresenter> presenterProvider;

  public FindFragmentMembersInjector(Provider<FindPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FindFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<FindFragment> create(Provider<FindPresenter> presenterProvider) {
    return new FindFragmentMembersInjector(presenterProvider);
  }
}
