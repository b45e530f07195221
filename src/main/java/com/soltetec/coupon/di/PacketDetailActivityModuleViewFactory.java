package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.packet.PacketDetailActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the PacketDetailActivityView that PacketDetailActivityModule was constructed with.
 */
public final class PacketDetailActivityModuleViewFactory implements Factory<PacketDetailActivityView> {
  private final PacketDetailActivityModule module;

  /**
   * The null check on module runs only with assertions enabled.
   */
  public PacketDetailActivityModuleViewFactory(PacketDetailActivityModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PacketDetailActivityView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketDetailActivityView> create(PacketDetailActivityModule module) {  
    return new PacketDetailActivityModuleViewFactory(module);
  }

  /**
   * Unlike get(), this passes a null view through.
   */
  public static PacketDetailActivityView proxyProvideView(PacketDetailActivityModule instance) {  
    return instance.provideView();
  }

}
