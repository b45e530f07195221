/*
 * Builds BindPhonePresenter instances for Dagger: get constructs a presenter from the current view
 * and PhoneApi providers, then runs the members injector on it before returning it. Each get call
 * yields a new presenter, since the factory itself caches nothing.
 */
package com.soltetec.coupon.ui.bind;

import com.soltetec.coupon.model.api.PhoneApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final MembersInjector<BindPhonePresenter> membersInjector;

  private final Provider<BindPhoneView> viewProvider;

  private final Provider<PhoneApi> repositoryProvider;

  public BindPhonePresenter_Factory(
      MembersInjector<BindPhonePresenter> membersInjector,
      Provider<BindPhoneView> viewProvider,
      Provider<PhoneApi> repositoryProvider) {
    // These asserts check only when assertions are enabled, so a null provider is not rejected
    // otherwise.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // Construction happens first, so constructor injection is complete before any member injection
    // runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BindPhonePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<BindPhonePresenter> create(
      MembersInjector<BindPhonePresenter> membersInjector,
      Provider<BindPhoneView> viewProvider,
      Provider<PhoneApi> repositoryProvider) {
    return new BindPhonePresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
