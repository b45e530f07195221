/*
 * Declares a fragment-scoped Dagger component, backed only by RewardModule, whose single method
 * fills the injectable members of GetRewardDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.RewardModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.reward.GetRewardDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {RewardModule.class})
public interface GetRewardDialogFragmentComponent {
    void inject(GetRewardDialogFragment fragment);
}
