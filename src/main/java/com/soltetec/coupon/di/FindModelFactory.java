/*
 * Adapts FindModule's CouponApi provider to Dagger's Factory interface, so a component can call
 * get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.CouponApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a CouponApi on every get(); the component scope decides reuse.
 */
public final class FindModelFactory implements Factory<CouponApi> {
  private final FindModule module;

  /**
   * The assert runs only when assertions are enabled; otherwise a null module surfaces as a
   * NullPointerException on the first get().
   */
  public FindModelFactory(FindModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public CouponApi get() {  
    // A null from provideService is rejected with this message.
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponApi> create(FindModule module) {  
    return new FindModelFactory(module);
  }

  public static CouponApi proxyProvideService(FindModule instance) {  
    return instance.provideService();
  }

}
