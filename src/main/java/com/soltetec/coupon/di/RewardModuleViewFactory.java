/*
 * Provides GetRewardView from a RewardModule: get calls provideView on every call and throws
 * NullPointerException with the message if it returns null. proxyProvideView returns the value
 * unchecked, null included. The constructor assert only runs when assertions are enabled.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.reward.GetRewardView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardModuleViewFactory implements Factory<GetRewardView> {
  private final RewardModule module;

  public RewardModuleViewFactory(RewardModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public GetRewardView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetRewardView> create(RewardModule module) {  
    return new RewardModuleViewFactory(module);
  }

  public static GetRewardView proxyProvideView(RewardModule instance) {  
    return instance.provideView();
  }

}
