package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.CouponApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.find.FindView;

import dagger.Module;
import dagger.Provides;

/**
 * The Find tab's view and CouponApi; FindFragmentComponent pairs it with ShareModule.
 */
@Module
public class FindModule {

  private FindView view;

  /**
   * view should be non-null, or FindPresenterFactory.get() throws.
   */
  public FindModule(FindView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  FindView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  CouponApi provideService() {
    return ApiClient.createService(CouponApi.class);
  }
}
