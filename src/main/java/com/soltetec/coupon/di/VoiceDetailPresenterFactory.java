/*
 * Exposes VoiceDetailModule's VoicePacketView as a Factory: create and the constructor bind one
 * module, and get() forwards to its provideView.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.voice.VoicePacketView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the VoicePacketView given to VoiceDetailModule's constructor.
 */
public final class VoiceDetailPresenterFactory implements Factory<VoicePacketView> {
  private final VoiceDetailModule module;

  /**
   * With assertions disabled a null module passes here and surfaces as a NullPointerException on
   * the first get().
   */
  public VoiceDetailPresenterFactory(VoiceDetailModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public VoicePacketView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoicePacketView> create(VoiceDetailModule module) {  
    return new VoiceDetailPresenterFactory(module);
  }

  /**
   * Skips the null check that get() applies.
   */
  public static VoicePacketView proxyProvideView(VoiceDetailModule instance) {  
    return instance.provideView();
  }

}
