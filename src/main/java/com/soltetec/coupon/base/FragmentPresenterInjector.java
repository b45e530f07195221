/*
 * Dagger members injector that sets the presenter field of a BaseFragment from a Provider, asking
 * the provider once per injection call.
 */
package com.soltetec.coupon.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentPresenterInjector<P extends BasePresenter> implements MembersInjector {
  private final Provider<P> presenterProvider;

  /**
   * Raw-typed entry point that casts its argument to BaseFragment, so any other object throws
   * ClassCastException before injection happens.
   */
  @Override
  public void injectMembers(Object instance) {
    injectPresenter((BaseFragment<P>) instance);
  }

  public FragmentPresenterInjector(Provider<P> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
    return new FragmentPresenterInjector<P>(presenterProvider);
  }

  public void injectPresenter(BaseFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }

  /**
   * Unlike the instance method, this has no null check, so a null fragment fails with the
   * NullPointerException from the field write.
   */
  public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, Provider<P> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
