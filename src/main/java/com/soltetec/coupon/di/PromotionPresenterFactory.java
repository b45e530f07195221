/*
 * Exposes PromotionModule's stored PromotionView through Dagger's Factory interface.
 */
package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.promotion.PromotionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, hands out the PromotionView given to PromotionModule's constructor.
 */
public final class PromotionPresenterFactory implements Factory<PromotionView> {
  private final PromotionModule module;

  public PromotionPresenterFactory(PromotionModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PromotionView get() {  
    // checkNotNull hands back the view when it is present and otherwise throws a
    // NullPointerException with this message, so get() never returns null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromotionView> create(PromotionModule module) {  
    return new PromotionPresenterFactory(module);
  }

  /**
   * Returns the module's view directly, without get()'s null check.
   */
  public static PromotionView proxyProvideView(PromotionModule instance) {  
    return instance.provideView();
  }

}
