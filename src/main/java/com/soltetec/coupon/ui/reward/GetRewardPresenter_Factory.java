/*
 * Dagger factory for GetRewardPresenter. Each get() builds a new presenter from the values the
 * view and api providers currently return, then passes it through the members injector.
 */
package com.soltetec.coupon.ui.reward;

import com.soltetec.coupon.model.api.LinkShareApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRewardPresenter_Factory implements Factory<GetRewardPresenter> {
  private final MembersInjector<GetRewardPresenter> membersInjector;

  private final Provider<GetRewardView> viewProvider;

  private final Provider<LinkShareApi> apiProvider;

  public GetRewardPresenter_Factory(
      MembersInjector<GetRewardPresenter> membersInjector,
      Provider<GetRewardView> viewProvider,
      Provider<LinkShareApi> apiProvider) {
    // These asserts check the arguments only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetRewardPresenter get() {
    // Constructor injection happens first; injectMembers then fills any injected members on the
    // new instance and returns it.
    return MembersInjectors.injectMembers(
        membersInjector, new GetRewardPresenter(viewProvider.get(), apiProvider.get()));
  }

  public static Factory<GetRewardPresenter> create(
      MembersInjector<GetRewardPresenter> membersInjector,
      Provider<GetRewardView> viewProvider,
      Provider<LinkShareApi> apiProvider) {
    return new GetRewardPresenter_Factory(membersInjector, viewProvider, apiProvider);
  }
}
