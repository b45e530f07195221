/*
 * Exposes PacketListModule's stored CreatePacketView through Dagger's Factory interface.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.CreatePacketView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the CreatePacketView given to PacketListModule's constructor.
 */
public final class PacketListPresenterFactory implements Factory<CreatePacketView> {
  private final PacketListModule module;

  /**
   * The assert runs only when assertions are enabled, so otherwise a null module fails on the
   * first get() instead of here.
   */
  public PacketListPresenterFactory(PacketListModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public CreatePacketView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreatePacketView> create(PacketListModule module) {  
    return new PacketListPresenterFactory(module);
  }

  /**
   * Static path without the null check, so a null view stored in the module is returned as null.
   */
  public static CreatePacketView proxyProvideView(PacketListModule instance) {  
    return instance.provideView();
  }

}
