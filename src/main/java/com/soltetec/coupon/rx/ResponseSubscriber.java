package com.soltetec.coupon.rx;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.net.ApiException;
import com.soltetec.coupon.utils.log.Logger;

import rx.Subscriber;

/**
 * Subscriber for API calls: hides the view's loading when the call ends, and on failure shows the
 * server's message for an ApiException or the network error for anything else. The view may be
 * null, then failures are only logged.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ResponseSubscriber";

    private final LoadingView2 view;

    public ResponseSubscriber(LoadingView2 view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(TAG, "request failed: " + e);
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (e instanceof ApiException) {
            view.showError(e.getMessage());
        } else {
            view.showNetError();
        }
    }
}
