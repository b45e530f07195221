/*
 * Callback the presenter uses once the bind request succeeds; loading display comes from
 * LoadingView2.
 */
package com.soltetec.coupon.ui.bind;

import com.soltetec.coupon.base.LoadingView2;

public interface BindPhoneView extends LoadingView2 {

    void onVerifySuccess();
}
