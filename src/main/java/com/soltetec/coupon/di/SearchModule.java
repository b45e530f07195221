package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.SearchReportApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.search.SearchView;

import dagger.Module;
import dagger.Provides;

/**
 * The Search tab's view and SearchReportApi, kept once per fragment component.
 */
@Module
public class SearchModule {

  private SearchView view;

  /**
   * view should be non-null, or SearchPresenterFactory.get() throws.
   */
  public SearchModule(SearchView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  SearchView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  SearchReportApi provideService() {
    return ApiClient.createService(SearchReportApi.class);
  }
}
