/*
 * Provides RedPacketApi from a PacketListModule2: get calls provideService on every call and
 * throws NullPointerException with the message if it returns null. proxyProvideService calls the
 * module with no null check. The constructor assert only runs when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PacketListModuleServiceFactory implements Factory<RedPacketApi> {
  private final PacketListModule2 module;

  public PacketListModuleServiceFactory(PacketListModule2 module) {  assert module != null;
    this.module = module;
  }

  @Override
  public RedPacketApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketApi> create(PacketListModule2 module) {  
    return new PacketListModuleServiceFactory(module);
  }

  public static RedPacketApi proxyProvideService(PacketListModule2 instance) {  
    return instance.provideService();
  }

}
