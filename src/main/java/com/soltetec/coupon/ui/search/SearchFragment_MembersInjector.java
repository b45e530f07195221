/*
 * Injects a SearchFragment's presenter from a provider by handing the work to
 * FragmentPresenterInjector. create wraps the provider. injectMembers rejects a null fragment with
 * a NullPointerException before any injection.
 */
package com.soltetec.coupon.ui.search;

import com.soltetec.coupon.base.FragmentPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider shows up
    // at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchPresenter> presenterProvider) {
    return new SearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
