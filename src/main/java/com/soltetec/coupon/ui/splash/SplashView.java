package com.soltetec.coupon.ui.splash;

import com.soltetec.coupon.base.BaseView;

public interface SplashView extends BaseView{
    /**
     * Called when the splash may move on to the home screen.
     */
    void goHome();
}
