package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.model.api.RedPacketApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PacketDialogPresenter. get builds a new presenter from the view and model
 * providers through createPresenter and runs the members injector over it before returning it.
 */
public final class PacketDialogPresenterFactory implements Factory<PacketDialogPresenter> {
  private final MembersInjector<PacketDialogPresenter> membersInjector;

  private final Provider<PacketDialogView> viewProvider;

  private final Provider<RedPacketApi> modelProvider;

  public PacketDialogPresenterFactory(
      MembersInjector<PacketDialogPresenter> membersInjector,
      Provider<PacketDialogView> viewProvider,
      Provider<RedPacketApi> modelProvider) {
    // The null checks only take effect when assertions are enabled. Otherwise a null provider
    // throws later, when createPresenter calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PacketDialogPresenter get() {
    return createPresenter();
  }

  public PacketDialogPresenter createPresenter() {
    // Providers are asked on every call, so each presenter receives their current instances.
    return MembersInjectors.injectMembers(
        membersInjector, new PacketDialogPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<PacketDialogPresenter> create(
      MembersInjector<PacketDialogPresenter> membersInjector,
      Provider<PacketDialogView> viewProvider,
      Provider<RedPacketApi> modelProvider) {
    return new PacketDialogPresenterFactory(membersInjector, viewProvider, modelProvider);
  }
}
