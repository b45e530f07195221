/*
 * Exposes PacketModule's stored PacketMenuView through Dagger's Factory interface.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketMenuView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the PacketMenuView given to PacketModule's constructor.
 */
public final class PacketPresenterFactory implements Factory<PacketMenuView> {
  private final PacketModule module;

  public PacketPresenterFactory(PacketModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketMenuView get() {  
    // The view field is fixed when the module is built, so every get() returns that same
    // PacketMenuView or, if it was null, throws.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketMenuView> create(PacketModule module) {  
    return new PacketPresenterFactory(module);
  }

  /**
   * Returns the stored view directly, skipping the null check that get() makes.
   */
  public static PacketMenuView proxyProvideView(PacketModule instance) {  
    return instance.provideView();
  }

}
