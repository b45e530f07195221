/*
 * Connects a GetRewardDialogFragment to a GetRewardPresenter using one RewardModule, which
 * supplies both the GetRewardView and the LinkShareApi. build() demands the module, and the
 * constructor calls initialize to create the providers in dependency order. inject forwards the
 * fragment to the members injector.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.RewardModule;
import com.soltetec.coupon.di.RewardModuleServiceFactory;
import com.soltetec.coupon.di.RewardModuleViewFactory;
import com.soltetec.coupon.model.api.LinkShareApi;
import com.soltetec.coupon.ui.reward.GetRewardDialogFragment;
import com.soltetec.coupon.ui.reward.GetRewardDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.reward.GetRewardPresenter;
import com.soltetec.coupon.ui.reward.GetRewardPresenter_Factory;
import com.soltetec.coupon.ui.reward.GetRewardView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetRewardComponent implements GetRewardDialogFragmentComponent {
    private Provider<GetRewardView> viewProvider;
    private Provider<LinkShareApi> modelProvider;
    private Provider<GetRewardPresenter> presenterProvider;
    private MembersInjector<GetRewardDialogFragment> membersInjector;

    private DaggerGetRewardComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Memoized, so the view from RewardModuleViewFactory is made once and shared by every
        // presenter this component creates.
        this.viewProvider = DoubleCheck.provider(RewardModuleViewFactory.create(builder.module));

        // Also memoized: a single LinkShareApi serves all injections through this component
        // instance.
        this.modelProvider = DoubleCheck.provider(RewardModuleServiceFactory.create(builder.module));

        // Unmemoized, so each get() asks the factory again; because of noOp the presenter gets no
        // extra field injection.
        this.presenterProvider =
                GetRewardPresenter_Factory.create(
                        MembersInjectors.<GetRewardPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                GetRewardDialogFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(GetRewardDialogFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private RewardModule module;

        private Builder() {
        }

        public GetRewardDialogFragmentComponent build() {
            // Stops with IllegalStateException naming RewardModule when setModule was skipped,
            // before initialize can read a null module.
            if (module == null) {
                throw new IllegalStateException(RewardModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerGetRewardComponent(this);
        }

        public Builder setModule(RewardModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
