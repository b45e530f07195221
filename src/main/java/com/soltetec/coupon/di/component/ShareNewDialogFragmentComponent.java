/*
 * Implements ShareNewDialogComponent with the same ShareModule wiring as
 * ShareDialogFragmentComponent, but its members injector targets ShareNewDialogFragment. A
 * component is usable only after builder(), shareModule(...) and build() run in that order;
 * build() then runs initialize() once, and inject() reuses the providers it created. Each
 * component caches its own view and ShareReportApi, so two components built from one module do not
 * share them.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModelFactory;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.SharePresenterFactory;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.ui.share.ShareNewDialogFragment;
import com.soltetec.coupon.ui.share.ShareNewDialogFragment_MembersInjector;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.SharePresenter_Factory;
import com.soltetec.coupon.ui.share.ShareView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareNewDialogFragmentComponent implements ShareNewDialogComponent {
    private Provider<ShareView> shareViewProvider;
    private Provider<ShareReportApi> shareReportApiProvider;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<ShareNewDialogFragment> dialogFragmentMembersInjector;

    private ShareNewDialogFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter factory keeps references to the two cached providers, so they must be assigned
     * before it is created or it would receive null.
     */
    private void initialize(final Builder builder) {
        this.shareViewProvider =
                DoubleCheck.provider(SharePresenterFactory.create(builder.shareModule));

        this.shareReportApiProvider =
                DoubleCheck.provider(ShareModelFactory.create(builder.shareModule));

        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), shareViewProvider, shareReportApiProvider);

        this.dialogFragmentMembersInjector = ShareNewDialogFragment_MembersInjector.create(sharePresenterProvider);
    }

    @Override
    public void inject(ShareNewDialogFragment fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShareModule shareModule;

        private Builder() {
        }

        /**
         * Returns the interface type, so callers see only inject(); an unset module throws
         * IllegalStateException instead of producing a half-wired graph.
         */
        public ShareNewDialogComponent build() {
            if (shareModule == null) {
                throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
            }
            return new ShareNewDialogFragmentComponent(this);
        }

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }
    }
}
