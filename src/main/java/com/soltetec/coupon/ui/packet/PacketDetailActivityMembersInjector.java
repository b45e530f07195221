/*
 * Gives a PacketDetailActivity its presenter through Dagger. create wraps a presenter provider in
 * a new injector, and injectMembers passes the activity and that provider to
 * ActivityPresenterInjector, which does the actual assignment.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PacketDetailActivityMembersInjector
    implements MembersInjector<PacketDetailActivity> {
  private final Provider<PacketDetailActivityPresenter> presenterProvider;

  public PacketDetailActivityMembersInjector(
      Provider<PacketDetailActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PacketDetailActivity> create(
      Provider<PacketDetailActivityPresenter> presenterProvider) {
    return new PacketDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PacketDetailActivity instance) {
    // A null activity is rejected with a NullPointerException before the presenter provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
