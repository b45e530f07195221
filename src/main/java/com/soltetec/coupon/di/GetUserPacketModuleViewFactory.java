package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by the module that was passed to create().
 */
public final class GetUserPacketModuleViewFactory implements Factory<PacketDetailView> {
  private final GetUserPacketModule module;

  /**
   * module is checked for null only when assertions are on.
   */
  public GetUserPacketModuleViewFactory(GetUserPacketModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketDetailView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketDetailView> create(GetUserPacketModule module) {  
    return new GetUserPacketModuleViewFactory(module);
  }

  /**
   * Bypasses the null check that get() applies.
   */
  public static PacketDetailView proxyProvideView(GetUserPacketModule instance) {  
    return instance.provideView();
  }

}
