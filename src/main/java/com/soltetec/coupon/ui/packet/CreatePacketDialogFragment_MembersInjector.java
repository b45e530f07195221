/*
 * Supplies a CreatePacketDialogFragment with its CreatePacketPresenter. injectMembers forwards to
 * injectFragment, which rejects a null fragment and then hands the fragment and the stored
 * provider to PresenterHostInjector.injectPresenter.
 */
package com.soltetec.coupon.ui.packet;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.soltetec.coupon.base.PresenterHostInjector;

public final class CreatePacketDialogFragment_MembersInjector implements MembersInjector<CreatePacketDialogFragment> {
    private final Provider<CreatePacketPresenter> presenterProvider;

    public CreatePacketDialogFragment_MembersInjector(Provider<CreatePacketPresenter> presenterProvider) {
        // A null provider is caught here only when Java assertions are enabled; otherwise it is
        // stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreatePacketDialogFragment> create(
            Provider<CreatePacketPresenter> presenterProvider) {
        return new CreatePacketDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CreatePacketDialogFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(CreatePacketDialogFragment fragment) {
        // A null fragment fails at once with a NullPointerException and never reaches
        // PresenterHostInjector.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterHostInjector.injectPresenter(fragment, this.presenterProvider);
    }
}
