package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.RedPacketOpenApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.voice.UserVoicePacketView;

import dagger.Module;
import dagger.Provides;

/**
 * For UserVoicePacketDialogFragment (a friend's voice packet): its view and RedPacketOpenApi.
 */
@Module
public class VoiceModule {

  private UserVoicePacketView view;

  /**
   * view should be non-null, or VoicePresenterFactory.get() throws.
   */
  public VoiceModule(UserVoicePacketView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  UserVoicePacketView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  RedPacketOpenApi provideService() {
    return ApiClient.createService(RedPacketOpenApi.class);
  }
}
