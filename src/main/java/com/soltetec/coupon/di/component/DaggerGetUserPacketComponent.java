/*
 * Supplies a GetUserPacketDialogFragment with a PacketDetailPresenter, taking the PacketDetailView
 * and VoicePackQueryApi from one PacketModule2. The call sequence is builder(), setModule,
 * build(). initialize then creates two cached providers, a presenter provider over them, and the
 * members injector that inject calls for each fragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketModule2;
import com.soltetec.coupon.di.PacketModuleServiceFactory;
import com.soltetec.coupon.di.PacketModuleViewFactory;
import com.soltetec.coupon.model.api.VoicePackQueryApi;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.packet.PacketDetailPresenter;
import com.soltetec.coupon.ui.packet.PacketDetailPresenterFactory;
import com.soltetec.coupon.ui.packet.PacketDetailView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetUserPacketComponent implements GetUserPacketDialogFragmentComponent {
    private Provider<PacketDetailView> viewProvider;
    private Provider<VoicePackQueryApi> modelProvider;
    private Provider<PacketDetailPresenter> presenterProvider;
    private MembersInjector<GetUserPacketDialogFragment> membersInjector;

    private DaggerGetUserPacketComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Cached by DoubleCheck; every later get() returns the view created on the first call.
        this.viewProvider = DoubleCheck.provider(PacketModuleViewFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(PacketModuleServiceFactory.create(builder.module));

        // Created after viewProvider and modelProvider because it captures their current values.
        // It is not cached, so each get() goes through the factory again, and noOp means no
        // members are injected into the presenter.
        this.presenterProvider =
                PacketDetailPresenterFactory.create(
                        MembersInjectors.<PacketDetailPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                GetUserPacketDialogFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(GetUserPacketDialogFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PacketModule2 module;

        private Builder() {
        }

        public GetUserPacketDialogFragmentComponent build() {
            // A missing PacketModule2 is reported here, naming the class, rather than as a failure
            // inside initialize.
            if (module == null) {
                throw new IllegalStateException(PacketModule2.class.getCanonicalName() + " must be set");
            }
            return new DaggerGetUserPacketComponent(this);
        }

        public Builder setModule(PacketModule2 module) {
            // Null is refused with NullPointerException, so module stays either unset or non-null.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
