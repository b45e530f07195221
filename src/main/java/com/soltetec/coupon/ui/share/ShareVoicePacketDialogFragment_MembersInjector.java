/*
 * Supplies a ShareVoicePacketDialogFragment with its SharePresenter, passing the fragment and the
 * provider held since construction to PresenterHostInjector.injectPresenter on each injectMembers
 * call.
 */
package com.soltetec.coupon.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareVoicePacketDialogFragment_MembersInjector implements MembersInjector<ShareVoicePacketDialogFragment> {
  private final Provider<SharePresenter> presenterProvider;

  public ShareVoicePacketDialogFragment_MembersInjector(Provider<SharePresenter> presenterProvider) {  
    // The assert only checks when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareVoicePacketDialogFragment> create(Provider<SharePresenter> presenterProvider) {  
      return new ShareVoicePacketDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareVoicePacketDialogFragment instance) {  
    // A null target fails immediately with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.soltetec.coupon.base.PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
