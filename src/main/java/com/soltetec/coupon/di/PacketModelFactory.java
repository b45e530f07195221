/*
 * Adapts PacketModule's PacketQueryApi provider to Dagger's Factory interface, so a component can
 * call get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.PacketQueryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a PacketQueryApi on every get(); the component scope decides reuse.
 */
public final class PacketModelFactory implements Factory<PacketQueryApi> {
  private final PacketModule module;

  public PacketModelFactory(PacketModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketQueryApi get() {  
    // Every call goes back to provideService, which builds the service through
    // ApiClient.createService; a null result throws with this message.
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory around the given module on each call.
   */
  public static Factory<PacketQueryApi> create(PacketModule module) {  
    return new PacketModelFactory(module);
  }

  public static PacketQueryApi proxyProvideService(PacketModule instance) {  
    return instance.provideService();
  }

}
