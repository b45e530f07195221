/*
 * Builds a FindPresenter by pulling a FindView, ShareView, CouponApi and ShareReportApi from their
 * providers, constructing the presenter, and running membersInjector on it before returning it.
 * Each get call asks every provider afresh, so whether instances are shared depends on how those
 * providers are scoped. The asserts reject null providers only when Java assertions are enabled,
 * and create is a static shortcut to the constructor.
 */
package com.soltetec.coupon.ui.find;

import com.soltetec.coupon.model.api.CouponApi;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindPresenter_Factory implements Factory<FindPresenter> {
  private final MembersInjector<FindPresenter> membersInjector;

  private final Provider<FindView> viewProvider;

  private final Provider<ShareView> shareViewProvider;

  private final Provider<CouponApi> couponApiProvider;

  private final Provider<ShareReportApi> shareReportApiProvider;

  public FindPresenter_Factory(
      MembersInjector<FindPresenter> membersInjector,
      Provider<FindView> viewProvider,
      Provider<ShareView> shareViewProvider,
      Provider<CouponApi> couponApiProvider,
      Provider<ShareReportApi> shareReportApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert shareViewProvider != null;
    this.shareViewProvider = shareViewProvider;
    assert couponApiProvider != null;
    this.couponApiProvider = couponApiProvider;
    assert shareReportApiProvider != null;
    this.shareReportApiProvider = shareReportApiProvider;
  }

  @Override
  public FindPresenter get() {
    // Members injection runs only after the constructor has finished, and injectMembers returns
    // the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FindPresenter(
            viewProvider.get(), shareViewProvider.get(),
            couponApiProvider.get(), shareReportApiProvider.get()));
  }

  public static Factory<FindPresenter> create(
      MembersInjector<FindPresenter> membersInjector,
      Provider<FindView> viewProvider,
      Provider<ShareView> shareViewProvider,
      Provider<CouponApi> couponApiProvider,
      Provider<ShareReportApi> shareReportApiProvider) {
    return new FindPresenter_Factory(
        membersInjector, viewProvider, shareViewProvider,
        couponApiProvider, shareReportApiProvider);
  }
}
