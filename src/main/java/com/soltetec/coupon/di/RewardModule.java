/*
 * Supplies a reward screen's dependencies: the GetRewardView given to the constructor and a
 * LinkShareApi built by ApiClient.createService, both provided under FragmentScope.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.LinkShareApi;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.reward.GetRewardView;

import dagger.Module;
import dagger.Provides;

@Module
public class RewardModule {

  private GetRewardView view;

  public RewardModule(GetRewardView view) {
    this.view = view;
  }


  @Provides
  @FragmentScope
  GetRewardView provideView() {
    return view;
  }

  @Provides
  @FragmentScope
  LinkShareApi provideService() {
    return ApiClient.createService(LinkShareApi.class);
  }
}
