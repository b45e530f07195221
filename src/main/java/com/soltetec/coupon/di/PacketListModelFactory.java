/*
 * Adapts PacketListModule's VoicePackAddApi provider to Dagger's Factory interface, so a component
 * can call get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.VoicePackAddApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a VoicePackAddApi on every get(); the component scope decides reuse.
 */
public final class PacketListModelFactory implements Factory<VoicePackAddApi> {
  /**
   * The same module instance serves every get(), so whether each call yields a new VoicePackAddApi
   * depends only on provideService.
   */
  private final PacketListModule module;

  public PacketListModelFactory(PacketListModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public VoicePackAddApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoicePackAddApi> create(PacketListModule module) {  
    return new PacketListModelFactory(module);
  }

  /**
   * Unlike get(), this makes no null check and returns the module's result untouched.
   */
  public static VoicePackAddApi proxyProvideService(PacketListModule instance) {  
    return instance.provideService();
  }

}
