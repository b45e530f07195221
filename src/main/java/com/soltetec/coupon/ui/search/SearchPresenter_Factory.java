/*
 * Supplies SearchPresenter instances. get builds a new presenter from the current view and
 * SearchReportApi providers, then runs the members injector on it, so each call yields a fresh
 * instance. create is a static shortcut to the constructor.
 */
package com.soltetec.coupon.ui.search;

import com.soltetec.coupon.model.api.SearchReportApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<SearchView> viewProvider;

  private final Provider<SearchReportApi> modelProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchView> viewProvider,
      Provider<SearchReportApi> modelProvider) {
    // These asserts catch null arguments only when Java assertions are enabled; otherwise a null
    // fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchView> viewProvider,
      Provider<SearchReportApi> modelProvider) {
    return new SearchPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
