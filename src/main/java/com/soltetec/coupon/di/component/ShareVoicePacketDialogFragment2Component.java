/*
 * Implements ShareVoicePacketV2Component for ShareVoicePacketDialogFragment2 using the same
 * ShareModule, factories and presenter type as the other share components. The builder must
 * receive a non-null module before build(); the constructor then runs initialize(), which builds
 * cached view and report-API providers, a presenter provider over them, and the injector that
 * inject() applies to each fragment passed in.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModelFactory;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.SharePresenterFactory;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment2;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment2_MembersInjector;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.SharePresenter_Factory;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareVoicePacketDialogFragment2Component implements ShareVoicePacketV2Component {

    private Provider<ShareView> shareViewProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<ShareVoicePacketDialogFragment2> dialogFragment2MembersInjector;

    private ShareVoicePacketDialogFragment2Component(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory create call stores the providers it is given, so the four assignments must stay
     * in this order or a later one would capture a field that is still null.
     */
    private void initialize(final Builder builder) {
        this.shareViewProvider =
                DoubleCheck.provider(SharePresenterFactory.create(builder.shareModule));

        this.shareReportApiProvider =
                DoubleCheck.provider(ShareModelFactory.create(builder.shareModule));

        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), shareViewProvider, shareReportApiProvider);

        this.dialogFragment2MembersInjector = ShareVoicePacketDialogFragment2_MembersInjector.create(sharePresenterProvider);
    }

    @Override
    public void inject(ShareVoicePacketDialogFragment2 fragment) {
        dialogFragment2MembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShareModule shareModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException when no module was set; each call that passes the
         * check constructs a separate component with its own caches.
         */
        public ShareVoicePacketV2Component build() {
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new ShareVoicePacketDialogFragment2Component(this);
        }

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
