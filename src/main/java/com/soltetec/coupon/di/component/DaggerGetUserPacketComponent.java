package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.GetUserPacketModule;
import com.soltetec.coupon.di.GetUserPacketModuleServiceFactory;
import com.soltetec.coupon.di.GetUserPacketModuleViewFactory;
import com.soltetec.coupon.model.api.VoicePackQueryApi;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.packet.PacketDetailPresenter;
import com.soltetec.coupon.ui.packet.PacketDetailPresenter_Factory;
import com.soltetec.coupon.ui.packet.PacketDetailView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects GetUserPacketDialogFragment with a PacketDetailPresenter; view and model are created at
 * most once per component.
 */
public final class DaggerGetUserPacketComponent implements GetUserPacketComponent {
    private Provider<PacketDetailView> viewProvider;
    private Provider<VoicePackQueryApi> modelProvider;
    private Provider<PacketDetailPresenter> presenterProvider;
    private MembersInjector<GetUserPacketDialogFragment> membersInjector;

    private DaggerGetUserPacketComponent(Builder builder) {
        assert builder != null;
        // Reads the module exactly once; changing the builder afterwards does not alter this
        // component.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.viewProvider = DoubleCheck.provider(GetUserPacketModuleViewFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(GetUserPacketModuleServiceFactory.create(builder.module));

        // A fresh presenter per inject call; viewProvider and modelProvider must be assigned
        // first, since their current values are captured here.
        this.presenterProvider =
                PacketDetailPresenter_Factory.create(
                        MembersInjectors.<PacketDetailPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                GetUserPacketDialogFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(GetUserPacketDialogFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private GetUserPacketModule module;

        private Builder() {
        }

        /**
         * Each build() call returns an independent component with a separately cached view and
         * model.
         */
        public GetUserPacketComponent build() {
            if (module == null) {
                throw new IllegalStateException(GetUserPacketModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerGetUserPacketComponent(this);
        }

        /**
         * Null is rejected here with NullPointerException.
         */
        public Builder setModule(GetUserPacketModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
