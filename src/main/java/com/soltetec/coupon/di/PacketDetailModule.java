/*
 * Supplies a packet dialog's dependencies: the PacketDialogView passed to the constructor and a
 * RedPacketApi made by ApiClient.createService, both provided under FragmentScope.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.PacketDialogView;

import dagger.Module;
import dagger.Provides;

@Module
public class PacketDetailModule {

  private PacketDialogView view;

  public PacketDetailModule(PacketDialogView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  PacketDialogView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  RedPacketApi provideService() {
    return ApiClient.createService(RedPacketApi.class);
  }
}
