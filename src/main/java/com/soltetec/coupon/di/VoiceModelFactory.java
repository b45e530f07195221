/*
 * Supplies VoiceModule's RedPacketOpenApi through the Factory interface, forwarding each get() to
 * provideService, which makes the service with ApiClient.createService.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketOpenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a RedPacketOpenApi on every get(); the component scope decides reuse.
 */
public final class VoiceModelFactory implements Factory<RedPacketOpenApi> {
  private final VoiceModule module;

  public VoiceModelFactory(VoiceModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public RedPacketOpenApi get() {  
    // If provideService returned null, this throws a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketOpenApi> create(VoiceModule module) {  
    return new VoiceModelFactory(module);
  }

  /**
   * Same service call, without the null check.
   */
  public static RedPacketOpenApi proxyProvideService(VoiceModule instance) {  
    return instance.provideService();
  }

}
