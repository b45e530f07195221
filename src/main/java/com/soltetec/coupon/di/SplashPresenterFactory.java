/*
 * Exposes SplashModule's view as a Factory: the module is fixed at construction, and each get()
 * rereads provideView, so a component sees whatever view that module holds.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.splash.SplashView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the SplashView given to SplashModule's constructor.
 */
public final class SplashPresenterFactory implements Factory<SplashView> {
  private final SplashModule module;

  /**
   * The assert fires only when assertions are enabled; without them a null module fails later, in
   * get().
   */
  public SplashPresenterFactory(SplashModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public SplashView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashView> create(SplashModule module) {  
    return new SplashPresenterFactory(module);
  }

  public static SplashView proxyProvideView(SplashModule instance) {  
    return instance.provideView();
  }

}
