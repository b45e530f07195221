/*
 * Provides HomeView from a HomeModule: get calls provideView on every call and throws
 * NullPointerException with the message when it returns null. proxyProvideView skips that check.
 * The constructor assert only runs when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.home.HomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModuleViewFactory implements Factory<HomeView> {
  private final HomeModule module;

  public HomeModuleViewFactory(HomeModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public HomeView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeView> create(HomeModule module) {  
    return new HomeModuleViewFactory(module);
  }

  public static HomeView proxyProvideView(HomeModule instance) {  
    return instance.provideView();
  }

}
