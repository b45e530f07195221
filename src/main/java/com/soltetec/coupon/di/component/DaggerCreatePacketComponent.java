/*
 * Provides a CreatePacketDialogFragment with a CreatePacketPresenter, drawing the view and
 * VoicePackAddApi from one PacketListModule. Builder.setModule must come before build(). The
 * constructor calls initialize, which creates the memoized view and model providers first and then
 * the presenter provider that takes them as arguments. inject delegates to the members injector
 * that holds that presenter provider.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketListModelFactory;
import com.soltetec.coupon.di.PacketListModule;
import com.soltetec.coupon.di.PacketListPresenterFactory;
import com.soltetec.coupon.model.api.VoicePackAddApi;
import com.soltetec.coupon.ui.packet.CreatePacketDialogFragment;
import com.soltetec.coupon.ui.packet.CreatePacketDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.packet.CreatePacketPresenter;
import com.soltetec.coupon.ui.packet.CreatePacketPresenter_Factory;
import com.soltetec.coupon.ui.packet.CreatePacketView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreatePacketComponent implements CreatePacketComponent {
    private Provider<CreatePacketView> viewProvider;
    private Provider<VoicePackAddApi> modelProvider;
    private Provider<CreatePacketPresenter> presenterProvider;
    private MembersInjector<CreatePacketDialogFragment> membersInjector;

    private DaggerCreatePacketComponent(Builder builder) {
        // Only build() calls this constructor, and it passes itself, so the assertion cannot fail
        // there.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Both module-backed providers are wrapped in DoubleCheck, so each yields one object for
        // the life of this component.
        this.viewProvider = DoubleCheck.provider(PacketListPresenterFactory.create(builder.module));

        this.modelProvider = DoubleCheck.provider(PacketListModelFactory.create(builder.module));

        // Assigned after the two providers because the factory receives their current values;
        // reordering would pass it null.
        this.presenterProvider =
                CreatePacketPresenter_Factory.create(
                        MembersInjectors.<CreatePacketPresenter>noOp(), viewProvider, modelProvider);

        this.membersInjector =
                CreatePacketDialogFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(CreatePacketDialogFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PacketListModule module;

        private Builder() {
        }

        public CreatePacketComponent build() {
            // Without this check initialize would pass a null module to both factory create calls.
            if (module == null) {
                throw new IllegalStateException(PacketListModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerCreatePacketComponent(this);
        }

        public Builder setModule(PacketListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
