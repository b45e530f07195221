/*
 * Builds SharePresenter instances for Dagger. Each get call asks the two providers for a ShareView
 * and a ShareReportApi, constructs a new presenter with them, then runs the members injector on it
 * and returns that same instance.
 */
package com.soltetec.coupon.ui.share;

import com.soltetec.coupon.model.api.ShareReportApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> membersInjector;

  private final Provider<ShareView> viewProvider;

  private final Provider<ShareReportApi> apiProvider;

  public SharePresenter_Factory(MembersInjector<SharePresenter> membersInjector,
      Provider<ShareView> viewProvider,
      Provider<ShareReportApi> apiProvider) {  
    // Each dependency is asserted non-null, which only takes effect when JVM assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SharePresenter get() {  
    // No instance is cached, so every call yields a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new SharePresenter(viewProvider.get(), apiProvider.get()));
  }

  public static Factory<SharePresenter> create(MembersInjector<SharePresenter> membersInjector,
      Provider<ShareView> viewProvider,
      Provider<ShareReportApi> apiProvider) {  
    return new SharePresenter_Factory(membersInjector, viewProvider, apiProvider);
  }
}
