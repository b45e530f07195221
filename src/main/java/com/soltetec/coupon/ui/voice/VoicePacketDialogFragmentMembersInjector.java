/*
 * Injects a VoicePacketPresenter into a VoicePacketDialogFragment by passing the fragment and the
 * stored provider to PresenterHostInjector.injectPresenter on each injectMembers call.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.PresenterHostInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoicePacketDialogFragmentMembersInjector implements MembersInjector<VoicePacketDialogFragment> {
  private final Provider<VoicePacketPresenter> presenterProvider;

  public VoicePacketDialogFragmentMembersInjector(Provider<VoicePacketPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoicePacketDialogFragment> create(Provider<VoicePacketPresenter> presenterProvider) {
    return new VoicePacketDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoicePacketDialogFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
