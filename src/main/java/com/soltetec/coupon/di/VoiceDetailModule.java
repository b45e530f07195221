package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketOpenApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.voice.VoicePacketView;

import dagger.Module;
import dagger.Provides;

/**
 * For VoicePacketDialogFragment (the tongue-twister packet): its view and RedPacketOpenApi.
 */
@Module
public class VoiceDetailModule {

  private VoicePacketView view;

  /**
   * view should be non-null, or VoiceDetailPresenterFactory.get() throws.
   */
  public VoiceDetailModule(VoicePacketView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  VoicePacketView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  RedPacketOpenApi provideService() {
    return ApiClient.createService(RedPacketOpenApi.class);
  }
}
