/*
 * Injects SharePresenter into a ShareVoicePacketDialogFragment2 by handing the instance and the
 * stored provider to PresenterHostInjector.injectPresenter each time injectMembers is called;
 * create builds the same injector as the constructor.
 */
package com.soltetec.coupon.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareVoicePacketDialogFragment2_MembersInjector implements MembersInjector<ShareVoicePacketDialogFragment2> {
  private final Provider<SharePresenter> presenterProvider;

  public ShareVoicePacketDialogFragment2_MembersInjector(Provider<SharePresenter> presenterProvider) {  
    // The assert guards only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareVoicePacketDialogFragment2> create(Provider<SharePresenter> presenterProvider) {  
      return new ShareVoicePacketDialogFragment2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareVoicePacketDialogFragment2 instance) {  
    // Null is rejected up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.soltetec.coupon.base.PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
