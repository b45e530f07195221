/*
 * Implements PacketMenuDialogComponent by building, from one PacketModule, the objects that
 * PacketMenuDialogFragment needs. The builder's packetMenuModule setter holds the module, build()
 * rejects a missing one with IllegalStateException, and initialize() creates providers for the
 * view and the PacketQueryApi, then a presenter provider over both, then the members injector that
 * inject() applies. No injection state exists until build() returns, because all wiring happens
 * inside the constructor.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketModelFactory;
import com.soltetec.coupon.di.PacketModule;
import com.soltetec.coupon.di.PacketPresenterFactory;
import com.soltetec.coupon.model.api.PacketQueryApi;
import com.soltetec.coupon.ui.packet.PacketMenuDialogFragment;
import com.soltetec.coupon.ui.packet.PacketMenuDialogFragmentMembersInjector;
import com.soltetec.coupon.ui.packet.PacketMenuPresenter;
import com.soltetec.coupon.ui.packet.PacketMenuPresenterFactory;
import com.soltetec.coupon.ui.packet.PacketMenuView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PacketMenuDialogFragmentComponent implements PacketMenuDialogComponent {

    private Provider<PacketQueryApi> packetQueryApiProvider;
    private Provider<PacketMenuView> packetMenuViewProvider;
    private Provider<PacketMenuPresenter> packetMenuPresenterProvider;
    private MembersInjector<PacketMenuDialogFragment> packetMenuDialogFragmentMembersInjector;

    private PacketMenuDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.packetMenuViewProvider =
                DoubleCheck.provider(PacketPresenterFactory.create(builder.packetMenuModule));

        this.packetQueryApiProvider =
                DoubleCheck.provider(PacketModelFactory.create(builder.packetMenuModule));

        // The presenter provider is not wrapped in DoubleCheck, so this component caches no
        // presenter; the noOp injector means nothing is injected into the presenter's own fields.
        this.packetMenuPresenterProvider = PacketMenuPresenterFactory.create(MembersInjectors.<PacketMenuPresenter>noOp(), packetMenuViewProvider, packetQueryApiProvider);

        this.packetMenuDialogFragmentMembersInjector = PacketMenuDialogFragmentMembersInjector.create(packetMenuPresenterProvider);
    }

    @Override
    public void inject(PacketMenuDialogFragment fragment) {
        packetMenuDialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PacketModule packetMenuModule;

        private Builder() {}

        public PacketMenuDialogComponent build() {
            if (packetMenuModule == null) {
                throw new IllegalStateException(PacketModule.class.getCanonicalName() + " must be set");
            }
            return new PacketMenuDialogFragmentComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException here on null, so a null module
         * fails at the setter while a module never set fails later in build().
         */
        public Builder packetMenuModule(PacketModule packetMenuModule) {
            this.packetMenuModule = Preconditions.checkNotNull(packetMenuModule);
            return this;
        }
    }
}
