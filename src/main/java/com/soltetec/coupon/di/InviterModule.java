package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.InviterApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.inviter.BindInviterView;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the bind-inviter dialog's view and InviterApi, one each per fragment component.
 */
@Module
public class InviterModule {

  private BindInviterView view;

  /**
   * view should be non-null, or InviterPresenterFactory.get() throws.
   */
  public InviterModule(BindInviterView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  BindInviterView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  InviterApi provideService() {
    return ApiClient.createService(InviterApi.class);
  }
}
