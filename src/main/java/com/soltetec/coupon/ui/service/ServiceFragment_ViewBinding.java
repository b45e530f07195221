/*
 * Binds and releases the five ServiceFragment views. The constructor looks each ID up in the given
 * root view and stores the typed view on the fragment's field, and unbind clears those fields. The
 * binding holds its fragment only until unbind, which may run only once.
 */
package com.soltetec.coupon.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    @UiThread
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing ID or a view of another type makes Utils throw, with
        // the field name in the message.
        target.tvUserGuide = Utils.findRequiredViewAsType(source, R.id.tv_user_guide, "field 'tvUserGuide'", TextView.class);
        target.tvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx, "field 'tvCopyWx'", TextView.class);
        target.tvCopyAccount = Utils.findRequiredViewAsType(source, R.id.tv_copy_account, "field 'tvCopyAccount'", TextView.class);
        target.tvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'tvWxAccount'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserGuide = null;
        target.tvCopyWx = null;
        target.tvCopyAccount = null;
        target.tvWxAccount = null;
        target.tvAccount = null;
    }
}
