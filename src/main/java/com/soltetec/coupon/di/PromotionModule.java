package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.AgencyApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.promotion.PromotionView;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-scoped: the promotion screen's view and AgencyApi, one each per activity component.
 */
@Module
public class PromotionModule {

  private PromotionView view;

  /**
   * view should be non-null, or PromotionPresenterFactory.get() throws.
   */
  public PromotionModule(PromotionView view) {
    this.view = view;
  }

  @Provides
  @ActivityScope
  PromotionView provideView() {
    return view;
  }

  @Provides
  @ActivityScope
  AgencyApi provideService() {
    return ApiClient.createService(AgencyApi.class);
  }
}
