/*
 * Binds the five controls of PacketMenuDialogFragment from the inflated view and clears them on
 * unbind. Each lookup requires a view with the given id and class. unbind drops the target
 * reference first, so a second call throws IllegalStateException, and then nulls each field so the
 * fragment no longer holds the views.
 */
package com.soltetec.coupon.ui.packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class PacketMenuDialogFragment_ViewBinding implements Unbinder {
    private PacketMenuDialogFragment target;

    @UiThread
    public PacketMenuDialogFragment_ViewBinding(PacketMenuDialogFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong class, fails with an error naming the quoted field.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivPacket = Utils.findRequiredViewAsType(source, R.id.iv_packet, "field 'ivPacket'", ImageView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
        target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
        target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'btnHistory'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PacketMenuDialogFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivPacket = null;
        target.btnSend = null;
        target.btnGet = null;
        target.btnHistory = null;
    }
}
