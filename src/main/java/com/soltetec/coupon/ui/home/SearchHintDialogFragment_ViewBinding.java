/*
 * Butter Knife binding that looks up the dialog's description, go button and close icon by id in
 * the given view and assigns them to SearchHintDialogFragment's fields; unbind clears them again.
 */
package com.soltetec.coupon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class SearchHintDialogFragment_ViewBinding implements Unbinder {
  private SearchHintDialogFragment target;

  @UiThread
  public SearchHintDialogFragment_ViewBinding(SearchHintDialogFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws here, so setListener and initViews can use
    // the fields without null checks.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHintDialogFragment target = this.target;
    // Unbinding works once; calling it again throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.btnGo = null;
    target.ivClose = null;
  }
}
