/*
 * Gives a PacketDialogFragment its presenter through Dagger. create wraps a presenter provider,
 * and injectMembers passes the fragment and that provider to PresenterHostInjector, which performs
 * the assignment.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.PresenterHostInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PacketDialogFragmentMembersInjector implements MembersInjector<PacketDialogFragment> {
  private final Provider<PacketDialogPresenter> presenterProvider;

  public PacketDialogFragmentMembersInjector(Provider<PacketDialogPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PacketDialogFragment> create(
      Provider<PacketDialogPresenter> presenterProvider) {
    return new PacketDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PacketDialogFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
