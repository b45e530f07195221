/*
 * Exposes BindModule's stored view through Dagger's Factory interface.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.bind.BindPhoneView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the BindPhoneView given to BindModule's constructor.
 */
public final class BindPresenterFactory implements Factory<BindPhoneView> {
  /**
   * The module is kept rather than its view, so get() reads the module's field each time it is
   * called.
   */
  private final BindModule module;

  public BindPresenterFactory(BindModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public BindPhoneView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindPhoneView> create(BindModule module) {  
    return new BindPresenterFactory(module);
  }

  /**
   * Static shortcut with no null check, so a module built with null yields null here, not an
   * exception.
   */
  public static BindPhoneView proxyProvideView(BindModule instance) {  
    return instance.provideView();
  }

}
