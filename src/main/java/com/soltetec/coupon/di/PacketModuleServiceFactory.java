/*
 * Provides VoicePackQueryApi from a PacketModule2: get calls provideService on every call and
 * throws NullPointerException with the message if it returns null. proxyProvideService returns the
 * result unchecked. The constructor assert only runs when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.VoicePackQueryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PacketModuleServiceFactory implements Factory<VoicePackQueryApi> {
  private final PacketModule2 module;

  public PacketModuleServiceFactory(PacketModule2 module) {  assert module != null;
    this.module = module;
  }

  @Override
  public VoicePackQueryApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoicePackQueryApi> create(PacketModule2 module) {  
    return new PacketModuleServiceFactory(module);
  }

  public static VoicePackQueryApi proxyProvideService(PacketModule2 instance) {  
    return instance.provideService();
  }

}
