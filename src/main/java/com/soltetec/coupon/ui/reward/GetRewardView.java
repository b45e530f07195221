/*
 * Callbacks that GetRewardPresenter invokes on its view to report reward, token and share results.
 */
package com.soltetec.coupon.ui.reward;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.Share;

public interface GetRewardView extends LoadingView2 {
    void onTokenSuccess();
    void onRewardSuccess();
    void onRewardError(String msg);
    void showShare(Share share,int type);
    void onShareFailed();
}
