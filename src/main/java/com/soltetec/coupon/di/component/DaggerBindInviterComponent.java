/*
 * Wires a BindInviterDialogFragment to its presenter using one InviterModule. The Builder collects
 * the module, and build() checks it and calls the private constructor, which runs initialize once
 * to assemble the providers. inject then hands the fragment to the members injector, which asks
 * presenterProvider for a BindInviterPresenter made from the view and InviterApi providers.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.InviterModelFactory;
import com.soltetec.coupon.di.InviterModule;
import com.soltetec.coupon.di.InviterPresenterFactory;
import com.soltetec.coupon.model.api.InviterApi;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.inviter.BindInviterPresenter;
import com.soltetec.coupon.ui.inviter.BindInviterPresenter_Factory;
import com.soltetec.coupon.ui.inviter.BindInviterView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindInviterComponent implements BindInviterComponent {
    private Provider<BindInviterView> viewProvider;
    private Provider<InviterApi> modelProvider;
    private Provider<BindInviterPresenter> presenterProvider;
    private MembersInjector<BindInviterDialogFragment> membersInjector;

    private DaggerBindInviterComponent(Builder builder) {
        // Assertions run only when enabled, and build() is the only caller, passing its own
        // non-null Builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck caches the first value, so one view object serves every presenter this
        // component creates.
        this.viewProvider = DoubleCheck.provider(InviterPresenterFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(InviterModelFactory.create(builder.module));

        // Not wrapped in DoubleCheck, so each get() goes back to the factory; noOp injects no
        // fields into the presenter.
        this.presenterProvider =
                BindInviterPresenter_Factory.create(
                        MembersInjectors.<BindInviterPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                BindInviterDialogFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BindInviterDialogFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private InviterModule module;

        private Builder() {
        }

        public BindInviterComponent build() {
            // initialize reads builder.module, so a missing module is rejected here with
            // IllegalStateException instead of failing later.
            if (module == null) {
                throw new IllegalStateException(InviterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBindInviterComponent(this);
        }

        public Builder setModule(InviterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
