/*
 * Binds PacketDialogFragment's close and open images from the inflated view and clears them again.
 * The constructor assigns both fields through findRequiredViewAsType. unbind drops the target
 * reference first, so a second unbind throws IllegalStateException.
 */
package com.soltetec.coupon.ui.packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class PacketDialogFragment_ViewBinding implements Unbinder {
    private PacketDialogFragment target;

    @UiThread
    public PacketDialogFragment_ViewBinding(PacketDialogFragment target, View source) {
        this.target = target;

        // The lookup fails with an error naming the quoted field when the id is missing or the
        // view is not an ImageView.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PacketDialogFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivOpen = null;
    }
}
