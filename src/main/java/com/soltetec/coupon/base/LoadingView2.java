/*
 * View contract for a loading indicator and error messages, implemented by BaseActivity and
 * BaseFragment.
 */
package com.soltetec.coupon.base;

public interface LoadingView2 {
    void showLoading(String message);

    /**
     * 隐藏加载条 <br>
     */
    void hideLoading();

    void showError(String message);

    void showNetError();
}
