/*
 * Injects a BindInviterDialogFragment by passing it, together with the presenter provider, to
 * PresenterHostInjector.injectPresenter.
 */
package com.soltetec.coupon.ui.inviter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.soltetec.coupon.base.PresenterHostInjector;

public final class BindInviterDialogFragment_MembersInjector implements MembersInjector<BindInviterDialogFragment> {
    private final Provider<BindInviterPresenter> presenterProvider;

    public BindInviterDialogFragment_MembersInjector(Provider<BindInviterPresenter> presenterProvider) {
        // The assert only runs when Java assertions are enabled; otherwise a null provider is
        // accepted as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BindInviterDialogFragment> create(Provider<BindInviterPresenter> presenterProvider) {
        return new BindInviterDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BindInviterDialogFragment instance) {
        // A null target fails at once with a NullPointerException, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterHostInjector.injectPresenter(instance, this.presenterProvider);
    }
}
