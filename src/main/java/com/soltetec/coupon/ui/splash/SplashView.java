/*
 * View contract implemented by SplashActivity; adds goHome to LoadingView2.
 */
package com.soltetec.coupon.ui.splash;

import com.soltetec.coupon.base.LoadingView2;

public interface SplashView extends LoadingView2{
    void goHome();
}
