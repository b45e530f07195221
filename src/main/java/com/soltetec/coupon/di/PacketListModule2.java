/*
 * Supplies the PacketDetailActivityView handed to the constructor and a RedPacketApi built by
 * ApiClient.createService, both provided under ActivityScope, unlike PacketDetailModule's
 * FragmentScope binding of the same API type.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.packet.PacketDetailActivityView;

import dagger.Module;
import dagger.Provides;

@Module
public class PacketListModule2 {

  private PacketDetailActivityView view;

  public PacketListModule2(PacketDetailActivityView view) {
    this.view = view;
  }


  @Provides
  @ActivityScope
  PacketDetailActivityView provideView() {
    return view;
  }

  @Provides
  @ActivityScope
  RedPacketApi provideService() {
    return ApiClient.createService(RedPacketApi.class);
  }
}
