package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketDialogView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the PacketDialogView given to PacketDetailModule's constructor.
 */
public final class PacketDetailModuleViewFactory implements Factory<PacketDialogView> {
  private final PacketDetailModule module;

  /**
   * module is checked for null only when assertions are on.
   */
  public PacketDetailModuleViewFactory(PacketDetailModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketDialogView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketDialogView> create(PacketDetailModule module) {  
    return new PacketDetailModuleViewFactory(module);
  }

  /**
   * A null view passes through unchecked.
   */
  public static PacketDialogView proxyProvideView(PacketDetailModule instance) {  
    return instance.provideView();
  }

}
