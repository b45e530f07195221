/*
 * Exposes InviterModule's stored BindInviterView through Dagger's Factory interface, with one
 * lookup for each get().
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.inviter.BindInviterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the BindInviterView given to InviterModule's constructor.
 */
public final class InviterPresenterFactory implements Factory<BindInviterView> {
  private final InviterModule module;

  public InviterPresenterFactory(InviterModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public BindInviterView get() {  
    // Preconditions.checkNotNull returns its argument when it is non-null and otherwise throws a
    // NullPointerException with this text.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the same module in a new factory, and none of these factories caches the view.
   */
  public static Factory<BindInviterView> create(InviterModule module) {  
    return new InviterPresenterFactory(module);
  }

  public static BindInviterView proxyProvideView(InviterModule instance) {  
    return instance.provideView();
  }

}
