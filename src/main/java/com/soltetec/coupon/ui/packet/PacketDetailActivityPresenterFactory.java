/*
 * Dagger factory for PacketDetailActivityPresenter. Each get call builds a new presenter from the
 * current view and model providers, runs the members injector over it, and returns the result.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.model.api.RedPacketApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PacketDetailActivityPresenterFactory
    implements Factory<PacketDetailActivityPresenter> {
  private final MembersInjector<PacketDetailActivityPresenter> membersInjector;

  private final Provider<PacketDetailActivityView> viewProvider;

  private final Provider<RedPacketApi> modelProvider;

  public PacketDetailActivityPresenterFactory(
      MembersInjector<PacketDetailActivityPresenter> membersInjector,
      Provider<PacketDetailActivityView> viewProvider,
      Provider<RedPacketApi> modelProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored and throws a NullPointerException once createPresenter calls get on
    // it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PacketDetailActivityPresenter get() {
    return createPresenter();
  }

  public PacketDetailActivityPresenter createPresenter() {
    // The view and model are taken from their providers on every call, so each presenter gets
    // whatever instances the providers return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new PacketDetailActivityPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<PacketDetailActivityPresenter> create(
      MembersInjector<PacketDetailActivityPresenter> membersInjector,
      Provider<PacketDetailActivityView> viewProvider,
      Provider<RedPacketApi> modelProvider) {
    return new PacketDetailActivityPresenterFactory(membersInjector, viewProvider, modelProvider);
  }
}
