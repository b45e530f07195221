/*
 * Supplies a GetUserPacketDialogFragment with a PacketDetailPresenter. injectMembers forwards to
 * injectFragment, which rejects a null fragment and then passes the fragment and the stored
 * provider to PresenterHostInjector.injectPresenter.
 */
package com.soltetec.coupon.ui.packet;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.soltetec.coupon.base.PresenterHostInjector;

public final class GetUserPacketDialogFragment_MembersInjector implements MembersInjector<GetUserPacketDialogFragment> {
    private final Provider<PacketDetailPresenter> presenterProvider;

    public GetUserPacketDialogFragment_MembersInjector(Provider<PacketDetailPresenter> presenterProvider) {
        // A null provider is caught here only when Java assertions are enabled; otherwise it is
        // stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GetUserPacketDialogFragment> create(
            Provider<PacketDetailPresenter> presenterProvider) {
        return new GetUserPacketDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GetUserPacketDialogFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(GetUserPacketDialogFragment fragment) {
        // A null fragment fails at once with a NullPointerException and never reaches
        // PresenterHostInjector.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterHostInjector.injectPresenter(fragment, this.presenterProvider);
    }
}
