/*
 * Gives a PacketDetailActivity its PacketDetailActivityPresenter, drawing the
 * PacketDetailActivityView and RedPacketApi from a single PacketListModule2. Calling
 * Builder.setModule and then build() creates the component. initialize builds cached view and
 * model providers, then an uncached presenter provider over them, then the members injector that
 * inject uses.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketListModule2;
import com.soltetec.coupon.di.PacketListModuleServiceFactory;
import com.soltetec.coupon.di.PacketListModuleViewFactory;
import com.soltetec.coupon.model.api.RedPacketApi;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.ui.packet.PacketDetailActivityMembersInjector;
import com.soltetec.coupon.ui.packet.PacketDetailActivityPresenter;
import com.soltetec.coupon.ui.packet.PacketDetailActivityPresenterFactory;
import com.soltetec.coupon.ui.packet.PacketDetailActivityView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPacketDetailComponent implements PacketDetailComponent {
    private Provider<PacketDetailActivityView> viewProvider;
    private Provider<RedPacketApi> modelProvider;
    private Provider<PacketDetailActivityPresenter> presenterProvider;
    private MembersInjector<PacketDetailActivity> membersInjector;

    private DaggerPacketDetailComponent(Builder builder) {
        assert builder != null;
        // Called once per component; later inject calls only reuse what initialize built.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck keeps the first view it gets, so repeated injections through this component
        // share one view.
        this.viewProvider = DoubleCheck.provider(PacketListModuleViewFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(PacketListModuleServiceFactory.create(builder.module));

        // Placed after both providers because the factory receives their references now; noOp
        // injects no fields into the presenter afterwards.
        this.presenterProvider =
                PacketDetailActivityPresenterFactory.create(
                        MembersInjectors.<PacketDetailActivityPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                PacketDetailActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PacketDetailActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private PacketListModule2 module;

        private Builder() {
        }

        public PacketDetailComponent build() {
            // Rejects a build without setModule using IllegalStateException, since initialize
            // would otherwise pass null to both factories.
            if (module == null) {
                throw new IllegalStateException(PacketListModule2.class.getCanonicalName() + " must be set");
            }
            return new DaggerPacketDetailComponent(this);
        }

        public Builder setModule(PacketListModule2 module) {
            // Null fails fast here with NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
