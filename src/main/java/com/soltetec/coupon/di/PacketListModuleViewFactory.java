/*
 * Provides PacketDetailActivityView from a PacketListModule2: get calls provideView on every call
 * and throws NullPointerException with the message when it returns null, so a module built with a
 * null view fails here. proxyProvideView passes null through. The constructor assert only runs
 * when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketDetailActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PacketListModuleViewFactory implements Factory<PacketDetailActivityView> {
  private final PacketListModule2 module;

  public PacketListModuleViewFactory(PacketListModule2 module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketDetailActivityView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketDetailActivityView> create(PacketListModule2 module) {  
    return new PacketListModuleViewFactory(module);
  }

  public static PacketDetailActivityView proxyProvideView(PacketListModule2 instance) {  
    return instance.provideView();
  }

}
