/*
 * Creates BindInviterPresenter instances for Dagger. Each get call pulls a view and an InviterApi
 * from their providers, builds a new presenter with them, and runs the members injector on it
 * before returning it.
 */
package com.soltetec.coupon.ui.inviter;

import com.soltetec.coupon.model.api.InviterApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindInviterPresenter_Factory implements Factory<BindInviterPresenter> {
    private final MembersInjector<BindInviterPresenter> membersInjector;
    private final Provider<BindInviterView> viewProvider;
    private final Provider<InviterApi> modelProvider;

    public BindInviterPresenter_Factory(MembersInjector<BindInviterPresenter> membersInjector, Provider<BindInviterView> viewProvider, Provider<InviterApi> modelProvider) {
        // These asserts only run with Java assertions enabled; without them, null arguments are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public BindInviterPresenter get() {
        // A new presenter is built on every call, and nothing is cached here, so two calls give
        // two instances.
        return
                MembersInjectors.injectMembers(
                        membersInjector, new BindInviterPresenter(viewProvider.get(), this.modelProvider.get()));
    }

    public static Factory<BindInviterPresenter> create(MembersInjector<BindInviterPresenter> membersInjector, Provider<BindInviterView> viewProvider, Provider<InviterApi> modelProvider) {
        return new BindInviterPresenter_Factory(membersInjector, viewProvider, modelProvider);
    }
}
