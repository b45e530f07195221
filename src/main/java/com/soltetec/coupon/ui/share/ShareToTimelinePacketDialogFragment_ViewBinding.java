/*
 * Binds the close image and share button of a ShareToTimelinePacketDialogFragment from its
 * inflated view, and clears them again on unbind.
 */
package com.soltetec.coupon.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class ShareToTimelinePacketDialogFragment_ViewBinding implements Unbinder {
  private ShareToTimelinePacketDialogFragment target;

  @UiThread
  public ShareToTimelinePacketDialogFragment_ViewBinding(ShareToTimelinePacketDialogFragment target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType looks the id up in source and casts it, failing with
    // an exception naming the field if the view is absent.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToTimelinePacketDialogFragment target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btnShare = null;
  }
}
