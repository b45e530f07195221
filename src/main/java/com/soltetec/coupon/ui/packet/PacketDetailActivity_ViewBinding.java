/*
 * Binds PacketDetailActivity's amount and back text views, either from the activity's decor view
 * or from a given root view. unbind sets both fields back to null.
 */
package com.soltetec.coupon.ui.packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class PacketDetailActivity_ViewBinding implements Unbinder {
    private PacketDetailActivity target;

    @UiThread
    public PacketDetailActivity_ViewBinding(PacketDetailActivity target) {
        // With no root given, the window's decor view is searched, and it contains the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PacketDetailActivity_ViewBinding(PacketDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView. The
        // quoted field name goes into the error.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PacketDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvBack = null;
    }
}
