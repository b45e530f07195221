package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.model.api.PacketQueryApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PacketMenuPresenter. get delegates to createPresenter, which builds a new
 * presenter from the view and model providers and runs the members injector over it.
 */
public final class PacketMenuPresenterFactory implements Factory<PacketMenuPresenter> {
  private final MembersInjector<PacketMenuPresenter> membersInjector;

  private final Provider<PacketMenuView> viewProvider;

  private final Provider<PacketQueryApi> modelProvider;

  public PacketMenuPresenterFactory(
      MembersInjector<PacketMenuPresenter> membersInjector,
      Provider<PacketMenuView> viewProvider,
      Provider<PacketQueryApi> modelProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PacketMenuPresenter get() {
    return createPresenter();
  }

  public PacketMenuPresenter createPresenter() {
    // Both providers are queried on each call, so every presenter gets their current instances.
    return MembersInjectors.injectMembers(
        membersInjector, new PacketMenuPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<PacketMenuPresenter> create(
      MembersInjector<PacketMenuPresenter> membersInjector,
      Provider<PacketMenuView> viewProvider,
      Provider<PacketQueryApi> modelProvider) {
    return new PacketMenuPresenterFactory(membersInjector, viewProvider, modelProvider);
  }
}
