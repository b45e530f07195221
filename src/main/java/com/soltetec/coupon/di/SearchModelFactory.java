/*
 * Adapts SearchModule's SearchReportApi provider to Dagger's Factory interface, so a component can
 * call get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.SearchReportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a SearchReportApi on every get(); the component scope decides reuse.
 */
public final class SearchModelFactory implements Factory<SearchReportApi> {
  /**
   * Holds the module, not a built service, so each get() asks provideService again.
   */
  private final SearchModule module;

  public SearchModelFactory(SearchModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public SearchReportApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchReportApi> create(SearchModule module) {  
    return new SearchModelFactory(module);
  }

  /**
   * Calls provideService without a null check, so its result, null included, is returned as is.
   */
  public static SearchReportApi proxyProvideService(SearchModule instance) {  
    return instance.provideService();
  }

}
