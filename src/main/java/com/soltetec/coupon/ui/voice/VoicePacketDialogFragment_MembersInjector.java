package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.PresenterHostInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoicePacketDialogFragment_MembersInjector implements MembersInjector<VoicePacketDialogFragment> {
  private final Provider<VoicePacketPresenter> presenterProvider;

  public VoicePacketDialogFragment_MembersInjector(Provider<VoicePacketPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoicePacketDialogFragment> create(Provider<VoicePacketPresenter> presenterProvider) {
    return new VoicePacketDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoicePacketDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
