package com.soltetec.coupon.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into ShareVoicePacketDetailDialogFragment through PresenterHostInjector, using
 * the given provider.
 */
public final class ShareVoicePacketDetailDialogFragment_MembersInjector implements MembersInjector<ShareVoicePacketDetailDialogFragment> {
  private final Provider<SharePresenter> presenterProvider;

  public ShareVoicePacketDetailDialogFragment_MembersInjector(Provider<SharePresenter> presenterProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareVoicePacketDetailDialogFragment> create(Provider<SharePresenter> presenterProvider) {  
      return new ShareVoicePacketDetailDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareVoicePacketDetailDialogFragment instance) {  
    // A null instance is rejected before injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.soltetec.coupon.base.PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
