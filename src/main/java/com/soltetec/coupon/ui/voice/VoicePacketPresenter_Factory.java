/*
 * Builds VoicePacketPresenter instances for the dependency graph. get() takes a new view and API
 * from their providers, constructs the presenter, then runs it through the stored MembersInjector.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.model.api.RedPacketOpenApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VoicePacketPresenter_Factory implements Factory<VoicePacketPresenter> {
  private final MembersInjector<VoicePacketPresenter> membersInjector;

  private final Provider<VoicePacketView> viewProvider;

  private final Provider<RedPacketOpenApi> repositoryProvider;

  public VoicePacketPresenter_Factory(
      MembersInjector<VoicePacketPresenter> membersInjector,
      Provider<VoicePacketView> viewProvider,
      Provider<RedPacketOpenApi> repositoryProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoicePacketPresenter get() {
    // Constructor arguments are resolved on every get(), so each call yields a separate presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VoicePacketPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<VoicePacketPresenter> create(
      MembersInjector<VoicePacketPresenter> membersInjector,
      Provider<VoicePacketView> viewProvider,
      Provider<RedPacketOpenApi> repositoryProvider) {
    return new VoicePacketPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
