/*
 * Dagger members injector that sets the presenter field of a BaseActivity from a Provider, asking
 * the provider once per injection call.
 */
package com.soltetec.coupon.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityPresenterInjector<P extends BasePresenter> implements MembersInjector {
  private final Provider<P> presenterProvider;

  /**
   * Raw-typed entry point that casts its argument to BaseActivity, so any other object throws
   * ClassCastException before injection happens.
   */
  @Override
  public void injectMembers(Object instance) {
    injectPresenter((BaseActivity<P>) instance);
  }

  public ActivityPresenterInjector(Provider<P> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(Provider<P> presenterProvider) {
    return new ActivityPresenterInjector<P>(presenterProvider);
  }

  public void injectPresenter(BaseActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }

  /**
   * Unlike the instance method, this has no null check, so a null activity fails with the
   * NullPointerException from the field write.
   */
  public static <P extends BasePresenter> void injectPresenter(BaseActivity<P> instance, Provider<P> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
