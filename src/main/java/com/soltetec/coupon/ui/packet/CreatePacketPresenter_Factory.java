/*
 * Builds CreatePacketPresenter instances for Dagger. Each get() call takes a fresh view and
 * VoicePackAddApi from their providers, constructs a new presenter, and runs the stored members
 * injector on it through MembersInjectors.injectMembers before returning it. Nothing is cached
 * here, so every call yields a new presenter.
 */
package com.soltetec.coupon.ui.packet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.soltetec.coupon.model.api.VoicePackAddApi;

public final class CreatePacketPresenter_Factory implements Factory<CreatePacketPresenter> {
    private final MembersInjector<CreatePacketPresenter> membersInjector;
    private final Provider<CreatePacketView> viewProvider;
    private final Provider<VoicePackAddApi> repositoryProvider;

    public CreatePacketPresenter_Factory(MembersInjector<CreatePacketPresenter> membersInjector,
                                                Provider<CreatePacketView> viewProvider, Provider<VoicePackAddApi> repositoryProvider) {
        // Each dependency is null-checked only by assert before being stored.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<CreatePacketPresenter> create(
            MembersInjector<CreatePacketPresenter> membersInjector, Provider<CreatePacketView> viewProvider,
            Provider<VoicePackAddApi> repositoryProvider) {
        return new CreatePacketPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }

    @Override
    public CreatePacketPresenter get() {
        return createPresenter();
    }

    public CreatePacketPresenter createPresenter() {
        // The view provider is read before the repository provider, and member injection runs on
        // the already constructed presenter.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CreatePacketPresenter(viewProvider.get(), repositoryProvider.get()));
    }
}
