/*
 * Attaches the friend, timeline and close views of ShareNewDialogFragment to its fields when
 * constructed and clears them in unbind. The lookups are required, so a missing ID or a wrong view
 * type throws at bind time. The binding keeps its fragment only until unbind, and calling unbind
 * again throws because target was already cleared.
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

public class ShareNewDialogFragment_ViewBinding implements Unbinder {
    private ShareNewDialogFragment target;

    @UiThread
    public ShareNewDialogFragment_ViewBinding(ShareNewDialogFragment target, View source) {
        this.target = target;

        target.btnFriendCircle = Utils.findRequiredViewAsType(source, R.id.btn_friend_circle, "field 'btnFriendCircle'", Button.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.btnFriend = Utils.findRequiredViewAsType(source, R.id.btn_friend, "field 'btnFriend'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareNewDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All three fields are nulled so the fragment holds no stale views once unbound.
        target.btnFriendCircle = null;
        target.ivClose = null;
        target.btnFriend = null;
    }
}
