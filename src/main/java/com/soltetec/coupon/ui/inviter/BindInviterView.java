/*
 * Callbacks through which BindInviterPresenter reports whether binding an invite code succeeded.
 */
package com.soltetec.coupon.ui.inviter;

import com.soltetec.coupon.base.LoadingView2;

public interface BindInviterView extends LoadingView2 {

    void onBindSuccess();

    void showInviteError(String msg);
}
