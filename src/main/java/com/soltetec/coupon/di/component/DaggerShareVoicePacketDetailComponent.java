package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.ShareModuleServiceFactory;
import com.soltetec.coupon.di.ShareModuleViewFactory;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareVoicePacketDetailDialogFragment;
import com.soltetec.coupon.ui.share.ShareVoicePacketDetailDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.SharePresenter_Factory;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects ShareVoicePacketDetailDialogFragment to a SharePresenter whose ShareView and ShareReportApi
 * come from ShareModule.
 */
public final class DaggerShareVoicePacketDetailComponent implements ShareVoicePacketDetailComponent {

    private Provider<ShareView> shareViewProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<ShareVoicePacketDetailDialogFragment> dialogFragmentMembersInjector;

    private DaggerShareVoicePacketDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each assignment reads fields set above it. View and API go into the presenter factory, and
     * the presenter provider goes into the injector, so moving a step passes null.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck keeps one instance per component.
        this.shareViewProvider =
                DoubleCheck.provider(ShareModuleViewFactory.create(builder.shareModule));

        this.shareReportApiProvider =
                DoubleCheck.provider(ShareModuleServiceFactory.create(builder.shareModule));

        // Uncached presenter provider.
        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), shareViewProvider, shareReportApiProvider);

        this.dialogFragmentMembersInjector = ShareVoicePacketDetailDialogFragment_MembersInjector.create(sharePresenterProvider);
    }

    @Override
    public void inject(ShareVoicePacketDetailDialogFragment fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShareModule shareModule;

        private Builder() {
        }

        public ShareVoicePacketDetailComponent build() {
            // Fails with IllegalStateException if the module is absent.
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerShareVoicePacketDetailComponent(this);
        }

        public Builder shareModule(ShareModule shareModule) {
            // Null is refused at the setter.
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
