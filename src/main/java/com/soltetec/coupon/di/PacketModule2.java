/*
 * Supplies the PacketDetailView passed to the constructor and a VoicePackQueryApi created by
 * ApiClient.createService, both provided under FragmentScope.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.VoicePackQueryApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.PacketDetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class PacketModule2 {

  private PacketDetailView view;

  public PacketModule2(PacketDetailView view) {
    this.view = view;
  }


  @Provides
  @FragmentScope
  PacketDetailView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  VoicePackQueryApi provideService() {
    return ApiClient.createService(VoicePackQueryApi.class);
  }
}
