/*
 * Assembles the providers that give a BindPhoneDialogFragment its presenter, from a single
 * BindModule. Call builder(), then setModule, then build(); the private constructor runs
 * initialize once. Each inject call passes the fragment to the members injector, which requests a
 * BindPhonePresenter built from the shared view and PhoneApi providers.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.BindModelFactory;
import com.soltetec.coupon.di.BindModule;
import com.soltetec.coupon.di.BindPresenterFactory;
import com.soltetec.coupon.model.api.PhoneApi;
import com.soltetec.coupon.ui.bind.BindPhoneDialogFragment;
import com.soltetec.coupon.ui.bind.BindPhoneDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.bind.BindPhonePresenter;
import com.soltetec.coupon.ui.bind.BindPhonePresenter_Factory;
import com.soltetec.coupon.ui.bind.BindPhoneView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindPhoneComponent implements BindPhoneComponent {
    private Provider<BindPhoneView> viewProvider;
    private Provider<PhoneApi> modelProvider;
    private Provider<BindPhonePresenter> presenterProvider;
    private MembersInjector<BindPhoneDialogFragment> membersInjector;

    private DaggerBindPhoneComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Memoized by DoubleCheck: the first get() creates the view, and later calls return that
        // same object for this component.
        this.viewProvider = DoubleCheck.provider(BindPresenterFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(BindModelFactory.create(builder.module));

        // Left unmemoized, so each get() reaches the factory again; the noOp injector adds no
        // field injection to the presenter.
        this.presenterProvider =
                BindPhonePresenter_Factory.create(
                        MembersInjectors.<BindPhonePresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                BindPhoneDialogFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BindPhoneDialogFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private BindModule module;

        private Builder() {
        }

        public BindPhoneComponent build() {
            if (module == null) {
                throw new IllegalStateException(BindModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBindPhoneComponent(this);
        }

        public Builder setModule(BindModule module) {
            // checkNotNull rejects null with NullPointerException, so build() only sees an unset
            // or non-null module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
