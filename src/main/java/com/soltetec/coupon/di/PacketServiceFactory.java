/*
 * Exposes PacketDetailModule's view provider through Dagger's Factory interface, calling
 * provideView on each get().
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketDialogView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the PacketDialogView given to PacketDetailModule's constructor.
 */
public final class PacketServiceFactory implements Factory<PacketDialogView> {
  private final PacketDetailModule module;

  public PacketServiceFactory(PacketDetailModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketDialogView get() {  
    // A null from provideView is not injected; it becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketDialogView> create(PacketDetailModule module) {  
    return new PacketServiceFactory(module);
  }

  /**
   * Makes the same call as get() without that check, so null passes straight through.
   */
  public static PacketDialogView proxyProvideView(PacketDetailModule instance) {  
    return instance.provideView();
  }

}
