/*
 * Provides LinkShareApi from a RewardModule: get calls provideService on every call and throws
 * NullPointerException with the message if it returns null. proxyProvideService calls the module
 * directly without that check. The constructor assert only runs when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.LinkShareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardModuleServiceFactory implements Factory<LinkShareApi> {
  private final RewardModule module;

  public RewardModuleServiceFactory(RewardModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public LinkShareApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinkShareApi> create(RewardModule module) {  
    return new RewardModuleServiceFactory(module);
  }

  public static LinkShareApi proxyProvideService(RewardModule instance) {  
    return instance.provideService();
  }

}
