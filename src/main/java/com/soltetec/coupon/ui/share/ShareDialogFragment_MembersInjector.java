/*
 * Supplies a ShareDialogFragment with its SharePresenter by passing the fragment and a presenter
 * provider to PresenterHostInjector.injectPresenter. The provider is fixed at construction and
 * reused for every injection.
 */
package com.soltetec.coupon.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialogFragment_MembersInjector implements MembersInjector<ShareDialogFragment> {
  private final Provider<SharePresenter> presenterProvider;

  public ShareDialogFragment_MembersInjector(Provider<SharePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareDialogFragment> create(Provider<SharePresenter> presenterProvider) {  
      return new ShareDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareDialogFragment instance) {  
    // A null fragment fails fast with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.soltetec.coupon.base.PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
