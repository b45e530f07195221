package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.Module;
import dagger.Provides;

/**
 * Shared by the Find tab and every share dialog: the ShareView and a ShareReportApi per fragment
 * component.
 */
@Module
public class ShareModule {

  private ShareView view;

  /**
   * view should be non-null, or SharePresenterFactory.get() throws.
   */
  public ShareModule(ShareView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  ShareView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  ShareReportApi provideService() {
    return ApiClient.createService(ShareReportApi.class);
  }
}
