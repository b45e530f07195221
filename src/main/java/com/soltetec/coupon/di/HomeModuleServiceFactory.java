/*
 * Provides LoginApi from a HomeModule: get calls provideService on every call and throws
 * NullPointerException with the given message if it returns null. proxyProvideService calls the
 * module directly, with no null check. The constructor assert only runs when assertions are
 * enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModuleServiceFactory implements Factory<LoginApi> {
  private final HomeModule module;

  public HomeModuleServiceFactory(HomeModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public LoginApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginApi> create(HomeModule module) {  
    return new HomeModuleServiceFactory(module);
  }

  public static LoginApi proxyProvideService(HomeModule instance) {  
    return instance.provideService();
  }

}
