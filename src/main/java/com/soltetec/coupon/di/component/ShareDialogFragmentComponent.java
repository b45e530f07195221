/*
 * Implements ShareDialogComponent so ShareDialogFragment gets a SharePresenter wired to a
 * ShareView and a ShareReportApi, both taken from one ShareModule. The builder holds that module,
 * build() insists it was set, and initialize() assembles the view and API providers, then the
 * presenter provider, and finally the fragment injector used by inject().
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModelFactory;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.SharePresenterFactory;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareDialogFragment;
import com.soltetec.coupon.ui.share.ShareDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.SharePresenter_Factory;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareDialogFragmentComponent implements ShareDialogComponent {
    private Provider<ShareView> shareViewProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<ShareDialogFragment> dialogFragmentMembersInjector;

    private ShareDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Wrapped in DoubleCheck so the module's view is obtained once per component and the same
        // instance is reused on every later request.
        this.shareViewProvider =
                DoubleCheck.provider(SharePresenterFactory.create(builder.shareModule));

        this.shareReportApiProvider =
                DoubleCheck.provider(ShareModelFactory.create(builder.shareModule));

        // Unscoped: this component keeps no presenter of its own, and MembersInjectors.noOp()
        // leaves the presenter's fields untouched after construction.
        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), shareViewProvider, shareReportApiProvider);

        this.dialogFragmentMembersInjector = ShareDialogFragment_MembersInjector.create(sharePresenterProvider);
    }

    @Override
    public void inject(ShareDialogFragment fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShareModule shareModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming ShareModule when shareModule(...) was never called;
         * otherwise the returned component is fully wired and ready for inject().
         */
        public ShareDialogComponent build() {
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new ShareDialogFragmentComponent(this);
        }

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
