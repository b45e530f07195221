/*
 * Copies the layout's close icon and create button into the dialog's fields and clears them again;
 * unbind works once per binding.
 */
package com.soltetec.coupon.ui.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class RemindCreateVoicePacketDialogFragment_ViewBinding implements Unbinder {
  private RemindCreateVoicePacketDialogFragment target;

  @UiThread
  public RemindCreateVoicePacketDialogFragment_ViewBinding(RemindCreateVoicePacketDialogFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or not of the named type; the quoted field name goes into that
    // error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindCreateVoicePacketDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.ivClose = null;
    target.btnCreate = null;
  }
}
