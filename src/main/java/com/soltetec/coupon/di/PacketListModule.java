package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.VoicePackAddApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.CreatePacketView;

import dagger.Module;
import dagger.Provides;

/**
 * For CreatePacketDialogFragment: the create-packet view and VoicePackAddApi. Not to be confused with
 * PacketListModule2, which serves PacketDetailActivity.
 */
@Module
public class PacketListModule {

  private CreatePacketView view;

  /**
   * view should be non-null, or PacketListPresenterFactory.get() throws.
   */
  public PacketListModule(CreatePacketView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  CreatePacketView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  VoicePackAddApi provideService() {
    return ApiClient.createService(VoicePackAddApi.class);
  }
}
