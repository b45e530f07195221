package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketDetailActivityModule;
import com.soltetec.coupon.di.PacketDetailActivityModuleServiceFactory;
import com.soltetec.coupon.di.PacketDetailActivityModuleViewFactory;
import com.soltetec.coupon.model.api.RedPacketApi;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.ui.packet.PacketDetailActivity_MembersInjector;
import com.soltetec.coupon.ui.packet.PacketDetailActivityPresenter;
import com.soltetec.coupon.ui.packet.PacketDetailActivityPresenter_Factory;
import com.soltetec.coupon.ui.packet.PacketDetailActivityView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Built from PacketDetailActivityModule; the view and model it supplies are cached once per
 * component, the presenter is not.
 */
public final class DaggerPacketDetailComponent implements PacketDetailComponent {
    private Provider<PacketDetailActivityView> viewProvider;
    private Provider<RedPacketApi> modelProvider;
    private Provider<PacketDetailActivityPresenter> presenterProvider;
    private MembersInjector<PacketDetailActivity> membersInjector;

    private DaggerPacketDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The module's view factory yields PacketDetailActivityView; DoubleCheck ensures a single
        // instance even under concurrent first calls.
        this.viewProvider = DoubleCheck.provider(PacketDetailActivityModuleViewFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(PacketDetailActivityModuleServiceFactory.create(builder.module));

        // Must run after both provider fields are assigned, since the factory receives their
        // values now; noOp means the presenter needs no member injection.
        this.presenterProvider =
                PacketDetailActivityPresenter_Factory.create(
                        MembersInjectors.<PacketDetailActivityPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                PacketDetailActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PacketDetailActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private PacketDetailActivityModule module;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException if setModule was not called before build().
         */
        public PacketDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(PacketDetailActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerPacketDetailComponent(this);
        }

        public Builder setModule(PacketDetailActivityModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
