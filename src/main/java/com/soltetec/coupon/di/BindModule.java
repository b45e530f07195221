package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.PhoneApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.bind.BindPhoneView;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the bind-phone dialog's view and PhoneApi, one each per fragment component.
 */
@Module
public class BindModule {

  private BindPhoneView view;

  /**
   * view should be non-null, or BindPresenterFactory.get() throws.
   */
  public BindModule(BindPhoneView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  BindPhoneView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  PhoneApi provideService() {
    return ApiClient.createService(PhoneApi.class);
  }
}
