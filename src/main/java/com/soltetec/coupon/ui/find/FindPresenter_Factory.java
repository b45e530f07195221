package com.soltetec.coupon.ui.find;

import com.soltetec.coupon.model.api.CouponApi;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds FindPresenter from its four providers, then applies membersInjector to the new instance.
 */
public final class FindPresenter_Factory implements Factory<FindPresenter> {
  private final MembersInjector<FindPresenter> membersInjector;

  private final Provider<FindView> viewProvider;

  private final Provider<ShareView> sharePresenterProvider;

  private final Provider<CouponApi> couponApiProvider;

  private final Provider<ShareReportApi> packetApiProvider;

  public FindPresenter_Factory(
      MembersInjector<FindPresenter> membersInjector,
      Provider<FindView> viewProvider,
      Provider<ShareView> sharePresenterProvider,
      Provider<CouponApi> couponApiProvider,
      Provider<ShareReportApi> packetApiProvider) {
    // These asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert sharePresenterProvider != null;
    this.sharePresenterProvider = sharePresenterProvider;
    assert couponApiProvider != null;
    this.couponApiProvider = couponApiProvider;
    assert packetApiProvider != null;
    this.packetApiProvider = packetApiProvider;
  }

  @Override
  public FindPresenter get() {
    // Each get() creates a new presenter and calls every provider once. Constructor arguments are
    // supplied first, then member injection runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FindPresenter(
            viewProvider.get(), sharePresenterProvider.get(),
            couponApiProvider.get(), packetApiProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<FindPresenter> create(
      MembersInjector<FindPresenter> membersInjector,
      Provider<FindView> viewProvider,
      Provider<ShareView> sharePresenterProvider,
      Provider<CouponApi> couponApiProvider,
      Provider<ShareReportApi> packetApiProvider) {
    return new FindPresenter_Factory(
        membersInjector, viewProvider, sharePresenterProvider,
        couponApiProvider, packetApiProvider);
  }
}
