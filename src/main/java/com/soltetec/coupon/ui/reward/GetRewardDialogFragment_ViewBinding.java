/*
 * ButterKnife view binding for GetRewardDialogFragment. The constructor looks up each of the eight
 * annotated views in the inflated layout and assigns it to the matching fragment field, and unbind
 * sets them back to null.
 */
package com.soltetec.coupon.ui.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class GetRewardDialogFragment_ViewBinding implements Unbinder {
  private GetRewardDialogFragment target;

  @UiThread
  public GetRewardDialogFragment_ViewBinding(GetRewardDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the quoted field name appears in the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tvPrefix'", TextView.class);
    target.tvSuffix = Utils.findRequiredViewAsType(source, R.id.tv_suffix, "field 'tvSuffix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetRewardDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice;
    // after unbinding, the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed views be garbage-collected while the fragment
    // object lives on.
    target.ivClose = null;
    target.tvMoney = null;
    target.etAccount = null;
    target.btnSubmit = null;
    target.btnShare = null;
    target.tvDesc = null;
    target.tvPrefix = null;
    target.tvSuffix = null;
  }
}
