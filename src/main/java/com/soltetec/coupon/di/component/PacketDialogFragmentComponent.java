/*
 * Implements PacketDialogComponent by wiring a provider graph for PacketDialogFragment from one
 * PacketDetailModule. The builder collects the module, build() validates it and calls the private
 * constructor, and initialize() links a view provider and a RedPacketApi provider into a presenter
 * provider. That presenter provider feeds the members injector that inject() runs on each
 * fragment. The view and API providers are cached per component instance, so fragments injected by
 * one component share them.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketDetailModule;
import com.soltetec.coupon.di.PacketDetailModuleServiceFactory;
import com.soltetec.coupon.di.PacketServiceFactory;
import com.soltetec.coupon.model.api.RedPacketApi;
import com.soltetec.coupon.ui.packet.PacketDialogFragment;
import com.soltetec.coupon.ui.packet.PacketDialogFragmentMembersInjector;
import com.soltetec.coupon.ui.packet.PacketDialogPresenter;
import com.soltetec.coupon.ui.packet.PacketDialogPresenterFactory;
import com.soltetec.coupon.ui.packet.PacketDialogView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PacketDialogFragmentComponent implements PacketDialogComponent {
    private Provider<PacketDialogView> packetDialogViewProvider;
    private Provider<RedPacketApi> redPacketApiProvider;
    private Provider<PacketDialogPresenter> dialogPresenterProvider;
    private MembersInjector<PacketDialogFragment> dialogFragmentMembersInjector;

    private PacketDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call captures the provider fields assigned above it, so
     * moving a line up would hand a null provider to the factory below.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck memoizes the first value, so every later get() on this component returns
        // that same view; a second component from another build() call gets its own.
        this.packetDialogViewProvider =
                DoubleCheck.provider(PacketServiceFactory.create(builder.packetDetailModule));

        this.redPacketApiProvider =
                DoubleCheck.provider(PacketDetailModuleServiceFactory.create(builder.packetDetailModule));

        this.dialogPresenterProvider = PacketDialogPresenterFactory.create(MembersInjectors.<PacketDialogPresenter>noOp(), packetDialogViewProvider, redPacketApiProvider);

        this.dialogFragmentMembersInjector = PacketDialogFragmentMembersInjector.create(dialogPresenterProvider);
    }

    @Override
    public void inject(PacketDialogFragment fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PacketDetailModule packetDetailModule;

        private Builder() {}

        public PacketDialogComponent build() {
            if (packetDetailModule == null) {
                throw new IllegalStateException(PacketDetailModule.class.getCanonicalName() + " must be set");
            }
            return new PacketDialogFragmentComponent(this);
        }

        public Builder packetDetailModule(PacketDetailModule packetDetailModule) {
            this.packetDetailModule = Preconditions.checkNotNull(packetDetailModule);
            return this;
        }
    }
}
