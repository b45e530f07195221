/*
 * Injects a BindPhonePresenter into a BindPhoneDialogFragment by handing the fragment and a
 * presenter provider to PresenterHostInjector.injectPresenter. injectMembers and injectPresenter
 * do the same work, and both reject a null fragment with a NullPointerException.
 */
package com.soltetec.coupon.ui.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.soltetec.coupon.base.PresenterHostInjector;

public final class BindPhoneDialogFragment_MembersInjector
    implements MembersInjector<BindPhoneDialogFragment> {
  private final Provider<BindPhonePresenter> presenterProvider;

  public BindPhoneDialogFragment_MembersInjector(
      Provider<BindPhonePresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPhoneDialogFragment> create(
      Provider<BindPhonePresenter> presenterProvider) {
    return new BindPhoneDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }

  public void injectPresenter(BindPhoneDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
