/*
 * Assigns CreatePacketDialogFragment's close icon, phrase field and create button from an inflated
 * view. unbind sets them back to null so the fragment no longer references the old views.
 */
package com.soltetec.coupon.ui.packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class CreatePacketDialogFragment_ViewBinding implements Unbinder {
    private CreatePacketDialogFragment target;

    @UiThread
    public CreatePacketDialogFragment_ViewBinding(CreatePacketDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the source view holds no view with that id, or holds one of
        // another type. The quoted field name appears in the error.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.etWords = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'etWords'", EditText.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatePacketDialogFragment target = this.target;
        // Only one unbind is allowed: target is nulled here, so a repeated call throws at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.etWords = null;
        target.btnCreate = null;
    }
}
