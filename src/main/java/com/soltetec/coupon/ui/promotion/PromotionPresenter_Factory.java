/*
 * Creates a new PromotionPresenter on each get call. It takes a view and an AgencyApi from their
 * providers, calls the constructor, then runs membersInjector over the new instance. create is a
 * static shortcut to the constructor. The asserts reject null arguments only when Java assertions
 * are enabled.
 */
package com.soltetec.coupon.ui.promotion;

import com.soltetec.coupon.model.api.AgencyApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PromotionPresenter_Factory implements Factory<PromotionPresenter> {
  private final MembersInjector<PromotionPresenter> membersInjector;

  private final Provider<PromotionView> viewProvider;

  private final Provider<AgencyApi> apiProvider;

  public PromotionPresenter_Factory(
      MembersInjector<PromotionPresenter> membersInjector,
      Provider<PromotionView> viewProvider,
      Provider<AgencyApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PromotionPresenter get() {
    // Members are injected after construction, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new PromotionPresenter(viewProvider.get(), apiProvider.get()));
  }

  public static Factory<PromotionPresenter> create(
      MembersInjector<PromotionPresenter> membersInjector,
      Provider<PromotionView> viewProvider,
      Provider<AgencyApi> apiProvider) {
    return new PromotionPresenter_Factory(membersInjector, viewProvider, apiProvider);
  }
}
