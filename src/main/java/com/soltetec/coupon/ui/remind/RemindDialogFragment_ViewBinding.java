/*
 * Copies the layout's close icon, amount text and share button into the dialog's fields and clears
 * them again; unbind works once per binding.
 */
package com.soltetec.coupon.ui.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class RemindDialogFragment_ViewBinding implements Unbinder {
  private RemindDialogFragment target;

  @UiThread
  public RemindDialogFragment_ViewBinding(RemindDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // A view with this id that is missing or not a TextView makes this throw, naming field
    // 'tvMoney'.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means a repeated unbind throws above instead of
    // clearing twice.
    this.target = null;

    target.ivClose = null;
    target.tvMoney = null;
    target.btnShare = null;
  }
}
