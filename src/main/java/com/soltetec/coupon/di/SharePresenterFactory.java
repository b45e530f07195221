/*
 * Exposes ShareModule's ShareView as a Factory for a component: create and the constructor bind
 * one module, and each get() reads that module's provideView.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.share.ShareView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the ShareView given to ShareModule's constructor.
 */
public final class SharePresenterFactory implements Factory<ShareView> {
  private final ShareModule module;

  public SharePresenterFactory(ShareModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public ShareView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareView> create(ShareModule module) {  
    return new SharePresenterFactory(module);
  }

  /**
   * Returns the view straight from the module, skipping the null check that get() makes.
   */
  public static ShareView proxyProvideView(ShareModule instance) {  
    return instance.provideView();
  }

}
