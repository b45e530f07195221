/*
 * Implements ShareToTimelinePacketComponent, supplying ShareToTimelinePacketDialogFragment with a
 * SharePresenter built from one ShareModule. The module feeds two DoubleCheck-cached providers, a
 * ShareView from SharePresenterFactory and a ShareReportApi from ShareModelFactory; the presenter
 * factory combines them and the fragment's members injector consumes the presenter provider.
 * inject() only delegates to that injector, so all wiring cost is paid once, in the constructor.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModelFactory;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.SharePresenterFactory;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareToTimelinePacketDialogFragment;
import com.soltetec.coupon.ui.share.ShareToTimelinePacketDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.SharePresenter_Factory;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareTimelinePacketDialogFragmentComponent implements ShareToTimelinePacketComponent {
    private Provider<ShareView> shareViewProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<ShareToTimelinePacketDialogFragment> dialogFragmentMembersInjector;

    private ShareTimelinePacketDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Cached per component: the first get() creates the view through the module and every
        // later get() returns that same object.
        this.shareViewProvider =
                DoubleCheck.provider(SharePresenterFactory.create(builder.shareModule));

        this.shareReportApiProvider =
                DoubleCheck.provider(ShareModelFactory.create(builder.shareModule));

        // Not cached by this component; noOp() means no field injection is applied to the
        // presenter itself.
        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), shareViewProvider, shareReportApiProvider);

        this.dialogFragmentMembersInjector = ShareToTimelinePacketDialogFragment_MembersInjector.create(sharePresenterProvider);
    }

    @Override
    public void inject(ShareToTimelinePacketDialogFragment fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShareModule shareModule;

        private Builder() {
        }

        public ShareToTimelinePacketComponent build() {
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new ShareTimelinePacketDialogFragmentComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException; calling this again simply
         * replaces the held module before build().
         */
        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
