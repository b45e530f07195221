/*
 * Builds UserVoicePacketPresenter instances for the dependency graph. get() pulls a fresh view and
 * API from their providers, calls the constructor, and passes the new object through the stored
 * MembersInjector before returning it.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.model.api.RedPacketOpenApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserVoicePacketPresenter_Factory implements Factory<UserVoicePacketPresenter> {
  private final MembersInjector<UserVoicePacketPresenter> membersInjector;

  private final Provider<UserVoicePacketView> viewProvider;

  private final Provider<RedPacketOpenApi> repositoryProvider;

  public UserVoicePacketPresenter_Factory(
      MembersInjector<UserVoicePacketPresenter> membersInjector,
      Provider<UserVoicePacketView> viewProvider,
      Provider<RedPacketOpenApi> repositoryProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserVoicePacketPresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are set
    // after the constructor body has run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserVoicePacketPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<UserVoicePacketPresenter> create(
      MembersInjector<UserVoicePacketPresenter> membersInjector,
      Provider<UserVoicePacketView> viewProvider,
      Provider<RedPacketOpenApi> repositoryProvider) {
    return new UserVoicePacketPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
