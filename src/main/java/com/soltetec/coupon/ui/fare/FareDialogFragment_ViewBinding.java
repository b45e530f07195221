/*
 * Binds FareDialogFragment's four view fields from an inflated root and clears them again on
 * unbind. The constructor looks up each id and checks its type, and it fails if a view is missing.
 * unbind works only once, because it nulls its target reference.
 */
package com.soltetec.coupon.ui.fare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class FareDialogFragment_ViewBinding implements Unbinder {
  private FareDialogFragment target;

  @UiThread
  public FareDialogFragment_ViewBinding(FareDialogFragment target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.btnGotcha = Utils.findRequiredViewAsType(source, R.id.btn_gotcha, "field 'btnGotcha'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the views are cleared. A
    // second call then finds null and throws instead of passing silently.
    FareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.btnRecharge = null;
    target.btnGotcha = null;
    target.ivClose = null;
  }
}
