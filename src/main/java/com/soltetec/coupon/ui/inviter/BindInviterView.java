package com.soltetec.coupon.ui.inviter;

import com.soltetec.coupon.base.BaseView;

/**
 * Callbacks for the bind request. The loading methods come from BaseView.
 */
public interface BindInviterView extends BaseView {

    void onBindSuccess();

    void showInviteError(String msg);
}
