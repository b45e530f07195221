/*
 * Adapts ShareModule's ShareReportApi provider to Dagger's Factory interface, so a component can
 * call get() for each injection.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.ShareReportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a ShareReportApi on every get(); the component scope decides reuse.
 */
public final class ShareModelFactory implements Factory<ShareReportApi> {
  private final ShareModule module;

  public ShareModelFactory(ShareModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public ShareReportApi get() {  
    // Each get() calls provideService anew; a null result throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareReportApi> create(ShareModule module) {  
    return new ShareModelFactory(module);
  }

  /**
   * Makes the same call without the null check, so null is returned as is.
   */
  public static ShareReportApi proxyProvideService(ShareModule instance) {  
    return instance.provideService();
  }

}
