/*
 * Sets PromotionActivity's four @BindView fields from views found under a source view, by default
 * the window's decor view, and sets them back to null in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws with the given field description if the view is
 * missing or of the wrong type.
 */
package com.soltetec.coupon.ui.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;
import com.soltetec.coupon.widgets.LoadingView;

public class PromotionActivity_ViewBinding implements Unbinder
{
    private PromotionActivity target;

    @UiThread public PromotionActivity_ViewBinding(PromotionActivity target)
    {
        // The lookup starts from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public PromotionActivity_ViewBinding(PromotionActivity target, View source)
    {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override @CallSuper public void unbind()
    {
        PromotionActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvItem = null;
        target.loading = null;
        target.tvHint = null;
    }
}
