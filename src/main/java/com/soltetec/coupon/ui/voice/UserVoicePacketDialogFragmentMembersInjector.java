/*
 * Injects a UserVoicePacketPresenter into a UserVoicePacketDialogFragment. The provider given at
 * construction is stored, and on each injectMembers call it is handed, together with the fragment,
 * to PresenterHostInjector.injectPresenter.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.PresenterHostInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVoicePacketDialogFragmentMembersInjector implements MembersInjector<UserVoicePacketDialogFragment> {
  private final Provider<UserVoicePacketPresenter> presenterProvider;

  public UserVoicePacketDialogFragmentMembersInjector(Provider<UserVoicePacketPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserVoicePacketDialogFragment> create(Provider<UserVoicePacketPresenter> presenterProvider) {
    return new UserVoicePacketDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserVoicePacketDialogFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
