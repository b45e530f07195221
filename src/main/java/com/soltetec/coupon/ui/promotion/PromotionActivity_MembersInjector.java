/*
 * Injects a PromotionActivity by passing the activity and the presenter provider it was built with
 * to ActivityPresenterInjector.injectPresenter, which sets the activity's presenter.
 */
package com.soltetec.coupon.ui.promotion;

import com.soltetec.coupon.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionActivity_MembersInjector implements MembersInjector<PromotionActivity> {
  private final Provider<PromotionPresenter> presenterProvider;

  public PromotionActivity_MembersInjector(Provider<PromotionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionActivity> create(
      Provider<PromotionPresenter> presenterProvider) {
    return new PromotionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionActivity instance) {
    // A null activity fails here with a clear message instead of being passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
