/*
 * Implements VoicePacketComponent, supplying VoicePacketDialogFragment with a VoicePacketPresenter
 * built from one VoiceDetailModule. initialize() derives a cached VoicePacketView provider from
 * VoiceDetailPresenterFactory and a cached RedPacketOpenApi provider from VoiceDetailModelFactory,
 * joins them in the presenter factory, and builds the fragment injector that inject() delegates
 * to. Builder setup must finish before build(), and build() must succeed before any injection.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.VoiceDetailModelFactory;
import com.soltetec.coupon.di.VoiceDetailModule;
import com.soltetec.coupon.di.VoiceDetailPresenterFactory;
import com.soltetec.coupon.model.api.RedPacketOpenApi;
import com.soltetec.coupon.ui.voice.VoicePacketDialogFragment;
import com.soltetec.coupon.ui.voice.VoicePacketDialogFragmentMembersInjector;
import com.soltetec.coupon.ui.voice.VoicePacketPresenter;
import com.soltetec.coupon.ui.voice.VoicePacketPresenter_Factory;
import com.soltetec.coupon.ui.voice.VoicePacketView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoicePacketDialogFragmentComponent implements VoicePacketComponent {
    private MembersInjector<VoicePacketDialogFragment> voicePacketDialogFragmentMembersInjector;

    private Provider<VoicePacketPresenter> voicePacketPresenterProvider;
    private Provider<VoicePacketView> voicePacketViewProvider;
    private Provider<RedPacketOpenApi> redPacketOpenApiProvider;

    private VoicePacketDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck returns the same view and API on every get() within one component, while a
        // component from another build() call keeps separate instances.
        this.voicePacketViewProvider =
                DoubleCheck.provider(VoiceDetailPresenterFactory.create(builder.voiceDetailModule));

        this.redPacketOpenApiProvider =
                DoubleCheck.provider(VoiceDetailModelFactory.create(builder.voiceDetailModule));

        // The presenter provider is unscoped and uses a no-op injector, so nothing is cached or
        // field-injected for the presenter by this component.
        this.voicePacketPresenterProvider = VoicePacketPresenter_Factory.create(MembersInjectors.<VoicePacketPresenter>noOp(), voicePacketViewProvider, redPacketOpenApiProvider);

        this.voicePacketDialogFragmentMembersInjector = VoicePacketDialogFragmentMembersInjector.create(voicePacketPresenterProvider);
    }

    @Override
    public void inject(VoicePacketDialogFragment fragment) {
        voicePacketDialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private VoiceDetailModule voiceDetailModule;

        private Builder() {
        }

        public VoicePacketComponent build() {
            if (voiceDetailModule == null) {
                throw new IllegalStateException(VoiceDetailModule.class.getCanonicalName() + " must be set");
            }
            return new VoicePacketDialogFragmentComponent(this);
        }

        /**
         * Preconditions.checkNotNull rejects null with NullPointerException, so build() only sees
         * an absent module when this setter was never called.
         */
        public Builder voiceDetailModule(VoiceDetailModule voiceDetailModule) {
            this.voiceDetailModule = Preconditions.checkNotNull(voiceDetailModule);
            return this;
        }
    }
}
