/*
 * Callbacks HomePresenter uses to report the login result; HomeActivity implements them.
 */
package com.soltetec.coupon.ui.home;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.LoginResp;

public interface HomeView extends LoadingView2 {
    void onLoginSuccess(LoginResp loginResp);

    void onLoginFailed();
}
