/*
 * Looks up GetUserPacketDialogFragment's four views by id in an inflated view and assigns them to
 * its fields. unbind clears all four fields and the stored target.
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

public class GetUserPacketDialogFragment_ViewBinding implements Unbinder {
    private GetUserPacketDialogFragment target;

    @UiThread
    public GetUserPacketDialogFragment_ViewBinding(GetUserPacketDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if no view with that id exists in source, or if it has another type.
        // The quoted field name goes into the error.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnComfirm = Utils.findRequiredViewAsType(source, R.id.btn_comfirm, "field 'btnComfirm'", Button.class);
        // Fields are filled in this order, so the first view missing from the layout is the one
        // the error names.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetUserPacketDialogFragment target = this.target;
        // unbind works once: target is cleared next, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.etCode = null;
        target.btnComfirm = null;
        target.btnCancel = null;
    }
}
