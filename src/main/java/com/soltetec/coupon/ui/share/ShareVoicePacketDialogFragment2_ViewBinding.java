/*
 * Wires the friend, timeline and close views of a ShareVoicePacketDialogFragment2 from its
 * inflated root into the fragment's fields, and unbind clears them.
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

public class ShareVoicePacketDialogFragment2_ViewBinding implements Unbinder {
    private ShareVoicePacketDialogFragment2 target;

    @UiThread
    public ShareVoicePacketDialogFragment2_ViewBinding(ShareVoicePacketDialogFragment2 target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife throws if the id is missing from source or the
        // view is not of the expected class.
        target.btnFriendCircle = Utils.findRequiredViewAsType(source, R.id.btn_friend_circle, "field 'btnFriendCircle'", Button.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.btnFriend = Utils.findRequiredViewAsType(source, R.id.btn_friend, "field 'btnFriend'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareVoicePacketDialogFragment2 target = this.target;
        // unbind works once; the target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFriendCircle = null;
        target.ivClose = null;
        target.btnFriend = null;
    }
}
