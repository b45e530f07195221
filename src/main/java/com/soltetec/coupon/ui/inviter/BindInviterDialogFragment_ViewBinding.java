/*
 * Connects BindInviterDialogFragment's close icon, code field and verify button to views inside an
 * inflated layout, and later clears them again. The fragment's three fields are null before the
 * constructor runs and after unbind.
 */
package com.soltetec.coupon.ui.inviter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class BindInviterDialogFragment_ViewBinding implements Unbinder {
    private BindInviterDialogFragment target;

    @UiThread
    public BindInviterDialogFragment_ViewBinding(BindInviterDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the source view has no view with that id, or if it has one of
        // another type. The quoted field name is used in that error message.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindInviterDialogFragment target = this.target;
        // A binding can be undone only once: target is cleared before the fields, so a second call
        // stops at this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.etPhone = null;
        target.btnVerify = null;
    }
}
