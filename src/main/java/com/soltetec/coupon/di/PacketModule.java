package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.PacketQueryApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.PacketMenuView;

import dagger.Module;
import dagger.Provides;

/**
 * For the voice-packet menu: PacketMenuView and PacketQueryApi. PacketModule2 is a different module
 * (GetUserPacketDialogFragment).
 */
@Module
public class PacketModule {

  private PacketMenuView view;

  /**
   * view should be non-null, or PacketPresenterFactory.get() throws.
   */
  public PacketModule(PacketMenuView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  PacketMenuView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  PacketQueryApi provideService() {
    return ApiClient.createService(PacketQueryApi.class);
  }
}
