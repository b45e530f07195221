/*
 * Exposes FindModule's stored FindView through Dagger's Factory interface.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.find.FindView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the FindView given to FindModule's constructor.
 */
public final class FindPresenterFactory implements Factory<FindView> {
  private final FindModule module;

  public FindPresenterFactory(FindModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public FindView get() {  
    // provideView returns the constructor's view field unchanged, so this check is where a null
    // view is caught, with this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindView> create(FindModule module) {  
    return new FindPresenterFactory(module);
  }

  /**
   * Bypasses that check and returns the module's view as stored, null included.
   */
  public static FindView proxyProvideView(FindModule instance) {  
    return instance.provideView();
  }

}
