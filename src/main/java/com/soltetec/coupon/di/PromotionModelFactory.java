/*
 * Adapts PromotionModule's AgencyApi provider to Dagger's Factory interface, so a component can
 * call get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.AgencyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for an AgencyApi on every get(); the component scope decides reuse.
 */
public final class PromotionModelFactory implements Factory<AgencyApi> {
  private final PromotionModule module;

  /**
   * The assert takes effect only when assertions are enabled; without them a null module fails at
   * the first get().
   */
  public PromotionModelFactory(PromotionModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public AgencyApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgencyApi> create(PromotionModule module) {  
    return new PromotionModelFactory(module);
  }

  /**
   * No null check here, unlike get().
   */
  public static AgencyApi proxyProvideService(PromotionModule instance) {  
    return instance.provideService();
  }

}
