package com.soltetec.coupon.ui.bind;

import com.soltetec.coupon.base.BaseView;

/**
 * Inherits the loading show and hide calls. onVerifySuccess is called once the phone bind
 * succeeds.
 */
public interface BindPhoneView extends BaseView {

    void onVerifySuccess();
}
