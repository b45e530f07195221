package com.soltetec.coupon.di;

import com.soltetec.coupon.ui.promotion.PromotionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the PromotionView given to PromotionModule's constructor.
 */
public final class PromotionModuleViewFactory implements Factory<PromotionView> {
  private final PromotionModule module;

  /**
   * module is checked for null only when assertions are on.
   */
  public PromotionModuleViewFactory(PromotionModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public PromotionView get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromotionView> create(PromotionModule module) {  
    return new PromotionModuleViewFactory(module);
  }

  /**
   * A null view passes through unchecked.
   */
  public static PromotionView proxyProvideView(PromotionModule instance) {  
    return instance.provideView();
  }

}
