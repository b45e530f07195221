/*
 * Exposes SearchModule's stored SearchView through Dagger's Factory interface.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.search.SearchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the SearchView given to SearchModule's constructor.
 */
public final class SearchPresenterFactory implements Factory<SearchView> {
  private final SearchModule module;

  /**
   * The assert guards only when assertions are enabled; otherwise a null module fails on the first
   * get().
   */
  public SearchPresenterFactory(SearchModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public SearchView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory around the same module.
   */
  public static Factory<SearchView> create(SearchModule module) {  
    return new SearchPresenterFactory(module);
  }

  /**
   * Returns the stored view with no null check, unlike get().
   */
  public static SearchView proxyProvideView(SearchModule instance) {  
    return instance.provideView();
  }

}
