/*
 * Gives a PacketMenuDialogFragment its presenter through Dagger. create wraps a presenter
 * provider, and injectMembers passes the fragment and that provider to PresenterHostInjector for
 * the assignment.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.PresenterHostInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PacketMenuDialogFragmentMembersInjector
    implements MembersInjector<PacketMenuDialogFragment> {
  private final Provider<PacketMenuPresenter> presenterProvider;

  public PacketMenuDialogFragmentMembersInjector(
      Provider<PacketMenuPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PacketMenuDialogFragment> create(
      Provider<PacketMenuPresenter> presenterProvider) {
    return new PacketMenuDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PacketMenuDialogFragment instance) {
    // A null fragment is rejected with a NullPointerException before the presenter provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterHostInjector.injectPresenter(instance, presenterProvider);
  }
}
