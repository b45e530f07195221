/*
 * Binds the fragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each id in the given root view. unbind sets every field to null and can run
 * only once. Because of that, the fragment's methods that test etSearch or flTips for null treat
 * null as the unbound state.
 */
package com.soltetec.coupon.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.flNoResult = Utils.findRequiredViewAsType(source, R.id.fl_no_result, "field 'flNoResult'", FrameLayout.class);
    target.llNoDiscountHint = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_hint, "field 'llNoDiscountHint'", LinearLayout.class);
    target.tvNoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_no_discount, "field 'tvNoDiscount'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.rvItem = null;
    target.flTips = null;
    target.ivClear = null;
    target.flNoResult = null;
    target.llNoDiscountHint = null;
    target.tvNoDiscount = null;
    target.tvGetMoney = null;
  }
}
