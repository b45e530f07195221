/*
 * ButterKnife binding for UserVoicePacketDialogFragment. The constructor finds the close icon, the
 * record button, the words text and the recording image in the inflated source view and writes
 * them into the fragment's fields. It fails if any of those ids is missing or holds a view of
 * another type. unbind clears those fields and the target, so the binding no longer holds the
 * fragment or its views.
 */
package com.soltetec.coupon.ui.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class UserVoicePacketDialogFragment_ViewBinding implements Unbinder {
  private UserVoicePacketDialogFragment target;

  @UiThread
  public UserVoicePacketDialogFragment_ViewBinding(UserVoicePacketDialogFragment target,
      View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVoicePacketDialogFragment target = this.target;
    // Clearing target first makes a second unbind find it null and throw, so unbind works only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btnRecord = null;
    target.tvWords = null;
    target.ivRecording = null;
  }
}
