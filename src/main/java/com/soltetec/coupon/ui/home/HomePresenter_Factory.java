/*
 * Dagger factory that creates a HomePresenter from a HomeView provider and a LoginApi provider,
 * then runs the members injector on it. Each get() builds a new presenter from fresh provider
 * values.
 */
package com.soltetec.coupon.ui.home;

import com.soltetec.coupon.model.api.LoginApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<HomeView> viewProvider;
  private final Provider<LoginApi> repositoryProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeView> viewProvider,
      Provider<LoginApi> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // Constructor injection happens first, then member injection on the new instance, which is
    // then returned.
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeView> viewProvider,
      Provider<LoginApi> repositoryProvider) {
    return new HomePresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
