package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.inviter.BindInviterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the BindInviterView given to InviterModule's constructor.
 */
public final class InviterModuleViewFactory implements Factory<BindInviterView> {
  private final InviterModule module;

  /**
   * module is checked for null only when assertions are on.
   */
  public InviterModuleViewFactory(InviterModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public BindInviterView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindInviterView> create(InviterModule module) {  
    return new InviterModuleViewFactory(module);
  }

  /**
   * A null view passes through unchecked.
   */
  public static BindInviterView proxyProvideView(InviterModule instance) {  
    return instance.provideView();
  }

}
