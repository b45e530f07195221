/*
 * Provides RedPacketApi from a PacketDetailModule: get calls provideService on every call and
 * throws NullPointerException with the message if the result is null. proxyProvideService returns
 * the module's result unchecked. The constructor assert only runs when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PacketDetailModuleServiceFactory implements Factory<RedPacketApi> {
  private final PacketDetailModule module;

  public PacketDetailModuleServiceFactory(PacketDetailModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public RedPacketApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketApi> create(PacketDetailModule module) {  
    return new PacketDetailModuleServiceFactory(module);
  }

  public static RedPacketApi proxyProvideService(PacketDetailModule instance) {  
    return instance.provideService();
  }

}
