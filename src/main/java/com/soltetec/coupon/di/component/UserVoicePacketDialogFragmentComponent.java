/*
 * Implements UserVoicePacketComponent, giving UserVoicePacketDialogFragment a
 * UserVoicePacketPresenter wired from one VoiceModule. VoicePresenterFactory supplies the view and
 * VoiceModelFactory the RedPacketOpenApi, each wrapped in DoubleCheck so one instance serves the
 * component; the presenter factory takes both, and the fragment's members injector takes the
 * presenter provider. A component exists only via builder().voiceModule(...).build().
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.VoiceModelFactory;
import com.soltetec.coupon.di.VoiceModule;
import com.soltetec.coupon.di.VoicePresenterFactory;
import com.soltetec.coupon.model.api.RedPacketOpenApi;
import com.soltetec.coupon.ui.voice.UserVoicePacketDialogFragment;
import com.soltetec.coupon.ui.voice.UserVoicePacketDialogFragmentMembersInjector;
import com.soltetec.coupon.ui.voice.UserVoicePacketPresenter;
import com.soltetec.coupon.ui.voice.UserVoicePacketPresenter_Factory;
import com.soltetec.coupon.ui.voice.UserVoicePacketView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVoicePacketDialogFragmentComponent implements UserVoicePacketComponent {
    /**
     * Fields are declared injector first, but initialize() assigns them in the reverse,
     * dependency-first order, which is the one that matters.
     */
    private MembersInjector<UserVoicePacketDialogFragment> userVoicePacketDialogFragmentMembersInjector;
    private Provider<UserVoicePacketPresenter> userVoicePacketPresenterProvider;
    private Provider<UserVoicePacketView> userVoicePacketViewProvider;
    private Provider<RedPacketOpenApi> redPacketOpenApiProvider;

    private UserVoicePacketDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call captures provider fields set above it, so reordering these steps would pass
     * null providers into the factories.
     */
    private void initialize(final Builder builder) {
        this.userVoicePacketViewProvider =
                DoubleCheck.provider(VoicePresenterFactory.create(builder.voiceModule));

        this.redPacketOpenApiProvider =
                DoubleCheck.provider(VoiceModelFactory.create(builder.voiceModule));

        this.userVoicePacketPresenterProvider = UserVoicePacketPresenter_Factory.create(MembersInjectors.<UserVoicePacketPresenter>noOp(), userVoicePacketViewProvider, redPacketOpenApiProvider);

        this.userVoicePacketDialogFragmentMembersInjector = UserVoicePacketDialogFragmentMembersInjector.create(userVoicePacketPresenterProvider);
    }

    @Override
    public void inject(UserVoicePacketDialogFragment fragment) {
        userVoicePacketDialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private VoiceModule voiceModule;

        private Builder() {
        }

        /**
         * IllegalStateException names VoiceModule when it was never set; a null argument was
         * already refused by the setter.
         */
        public UserVoicePacketComponent build() {
            if (voiceModule == null) {
                throw new IllegalStateException(VoiceModule.class.getCanonicalName() + " must be set");
            }
            return new UserVoicePacketDialogFragmentComponent(this);
        }

        public Builder voiceModule(VoiceModule voiceModule) {
            this.voiceModule = Preconditions.checkNotNull(voiceModule);
            return this;
        }
    }
}
