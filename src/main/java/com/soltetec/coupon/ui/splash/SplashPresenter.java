package com.soltetec.coupon.ui.splash;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.AccountApi;

import javax.inject.Inject;

/**
 * The splash screen makes no request: SplashActivity moves on to Home by itself (SplashView.goHome),
 * so this presenter only holds what the component gives it.
 */
public class SplashPresenter extends BasePresenter {

    private AccountApi api;
    private SplashView view;

    /**
     * Parameter order follows SplashPresenter_Factory: the API first, then the view.
     */
    @Inject
    public SplashPresenter(AccountApi api, SplashView view) {
        this.api = api;
        this.view = view;
    }
}
