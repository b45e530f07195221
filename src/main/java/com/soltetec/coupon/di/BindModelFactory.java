/*
 * Adapts BindModule's PhoneApi provider to Dagger's Factory interface, so a component can call
 * get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.PhoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a PhoneApi on every get(); the component scope decides reuse.
 */
public final class BindModelFactory implements Factory<PhoneApi> {
  private final BindModule module;

  public BindModelFactory(BindModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PhoneApi get() {  
    // A null result becomes a NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneApi> create(BindModule module) {  
    return new BindModelFactory(module);
  }

  /**
   * Skips the null check, so whatever provideService returns, null included, passes through.
   */
  public static PhoneApi proxyProvideService(BindModule instance) {  
    return instance.provideService();
  }

}
