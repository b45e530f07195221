/*
 * Lets a component obtain SplashModule's AccountApi through the Factory interface: create or the
 * constructor fix one module, and get() forwards to provideService, which builds the service with
 * ApiClient.createService.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for an AccountApi on every get(); the component scope decides reuse.
 */
public final class SplashModelFactory implements Factory<AccountApi> {
  private final SplashModule module;

  /**
   * With assertions disabled, a null module is only noticed when get() dereferences it and throws
   * a NullPointerException.
   */
  public SplashModelFactory(SplashModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public AccountApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountApi> create(SplashModule module) {  
    return new SplashModelFactory(module);
  }

  public static AccountApi proxyProvideService(SplashModule instance) {  
    return instance.provideService();
  }

}
