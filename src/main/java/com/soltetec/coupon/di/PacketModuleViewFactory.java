/*
 * Provides PacketDetailView from a PacketModule2: get calls provideView on every call and throws
 * NullPointerException with the message when it returns null, so a module built with a null view
 * fails here. proxyProvideView skips that check. The constructor assert only runs when assertions
 * are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PacketModuleViewFactory implements Factory<PacketDetailView> {
  private final PacketModule2 module;

  public PacketModuleViewFactory(PacketModule2 module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketDetailView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketDetailView> create(PacketModule2 module) {  
    return new PacketModuleViewFactory(module);
  }

  public static PacketDetailView proxyProvideView(PacketModule2 instance) {  
    return instance.provideView();
  }

}
