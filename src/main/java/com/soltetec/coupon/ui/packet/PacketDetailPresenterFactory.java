/*
 * Dagger factory for PacketDetailPresenter. get delegates to createPresenter, which builds a new
 * presenter from the view and model providers and runs the members injector over it before
 * returning it.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.model.api.VoicePackQueryApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PacketDetailPresenterFactory implements Factory<PacketDetailPresenter> {
  private final MembersInjector<PacketDetailPresenter> membersInjector;

  private final Provider<PacketDetailView> viewProvider;

  private final Provider<VoicePackQueryApi> modelProvider;

  public PacketDetailPresenterFactory(
      MembersInjector<PacketDetailPresenter> membersInjector,
      Provider<PacketDetailView> viewProvider,
      Provider<VoicePackQueryApi> modelProvider) {
    // These asserts only check for null when assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException inside createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PacketDetailPresenter get() {
    return createPresenter();
  }

  public PacketDetailPresenter createPresenter() {
    // Both providers are queried on every call, so every presenter receives the instances they
    // return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new PacketDetailPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<PacketDetailPresenter> create(
      MembersInjector<PacketDetailPresenter> membersInjector,
      Provider<PacketDetailView> viewProvider,
      Provider<VoicePackQueryApi> modelProvider) {
    return new PacketDetailPresenterFactory(membersInjector, viewProvider, modelProvider);
  }
}
