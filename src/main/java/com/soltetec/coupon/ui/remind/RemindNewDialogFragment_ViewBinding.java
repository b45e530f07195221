/*
 * Copies the layout's close icon and hint text into the dialog's fields, which setListener and
 * initData then use, and clears them on unbind.
 */
package com.soltetec.coupon.ui.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class RemindNewDialogFragment_ViewBinding implements Unbinder {
  private RemindNewDialogFragment target;

  @UiThread
  public RemindNewDialogFragment_ViewBinding(RemindNewDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Throws naming field 'tvHint' when the id is missing or not a TextView.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindNewDialogFragment target = this.target;
    // A second unbind finds the target gone and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvHint = null;
  }
}
