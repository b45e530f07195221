/*
 * Exposes VoiceModule's UserVoicePacketView as a Factory: the module is fixed once, and get() and
 * the static proxy both read its provideView on every call.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.voice.UserVoicePacketView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the UserVoicePacketView given to VoiceModule's constructor.
 */
public final class VoicePresenterFactory implements Factory<UserVoicePacketView> {
  private final VoiceModule module;

  /**
   * The assert is skipped unless assertions are enabled, so a null module would first fail in
   * get().
   */
  public VoicePresenterFactory(VoiceModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public UserVoicePacketView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserVoicePacketView> create(VoiceModule module) {  
    return new VoicePresenterFactory(module);
  }

  public static UserVoicePacketView proxyProvideView(VoiceModule instance) {  
    return instance.provideView();
  }

}
