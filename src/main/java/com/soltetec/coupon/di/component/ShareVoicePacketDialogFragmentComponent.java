/*
 * Implements ShareVoicePacketComponent so that ShareVoicePacketDialogFragment receives a
 * SharePresenter. One ShareModule, checked non-null by the builder, yields a cached ShareView and
 * a cached ShareReportApi; the presenter factory draws on both, and the fragment's members
 * injector draws on the presenter provider. Components are independent: each build() creates fresh
 * caches even when the module is shared.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModelFactory;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.SharePresenterFactory;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.SharePresenter_Factory;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareVoicePacketDialogFragmentComponent implements ShareVoicePacketComponent {
    private Provider<ShareView> shareViewProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<ShareVoicePacketDialogFragment> dialogFragmentMembersInjector;

    private ShareVoicePacketDialogFragmentComponent(Builder builder) {
        // Active only with assertions enabled; build() is the sole caller and passes its own
        // builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck memoizes the module's view, so one ShareView instance serves this component
        // for its whole life.
        this.shareViewProvider =
                DoubleCheck.provider(SharePresenterFactory.create(builder.shareModule));

        this.shareReportApiProvider =
                DoubleCheck.provider(ShareModelFactory.create(builder.shareModule));

        // Left unscoped, so this component holds no single presenter; the noOp injector skips
        // field injection on the presenter.
        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), shareViewProvider, shareReportApiProvider);

        this.dialogFragmentMembersInjector = ShareVoicePacketDialogFragment_MembersInjector.create(sharePresenterProvider);
    }

    @Override
    public void inject(ShareVoicePacketDialogFragment fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShareModule shareModule;

        private Builder() {
        }

        public ShareVoicePacketComponent build() {
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new ShareVoicePacketDialogFragmentComponent(this);
        }

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
