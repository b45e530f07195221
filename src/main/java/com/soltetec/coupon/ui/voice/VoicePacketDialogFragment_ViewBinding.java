/*
 * Fills the four view fields of VoicePacketDialogFragment from an inflated layout, and sets them
 * back to null on unbind.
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

public class VoicePacketDialogFragment_ViewBinding implements Unbinder {
  private VoicePacketDialogFragment target;

  @UiThread
  public VoicePacketDialogFragment_ViewBinding(VoicePacketDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, and
    // names the quoted field in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicePacketDialogFragment target = this.target;
    // unbind may run only once. A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so they must not be used once unbinding has
    // happened.
    target.ivClose = null;
    target.btnRecord = null;
    target.tvWords = null;
    target.ivRecording = null;
  }
}
