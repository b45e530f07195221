/*
 * Binds the close image, hint text and check button of PacketNotAvailableDialogFragment, and
 * clears them on unbind. The constructor looks up each one by id and class. unbind first drops the
 * target reference, so calling it twice throws IllegalStateException, and then nulls each field.
 */
package com.soltetec.coupon.ui.packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class PacketNotAvailableDialogFragment_ViewBinding implements Unbinder {
    private PacketNotAvailableDialogFragment target;

    @UiThread
    public PacketNotAvailableDialogFragment_ViewBinding(PacketNotAvailableDialogFragment target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // tv_hint must be a TextView, because initData writes the hint into it.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PacketNotAvailableDialogFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvHint = null;
        target.btnCheck = null;
    }
}
