/*
 * Callbacks through which SharePresenter hands share data, fetch failure and confirmed shares to a
 * screen.
 */
package com.soltetec.coupon.ui.share;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.Share;

public interface ShareView extends LoadingView2 {

    void getShareSucceed(Share data, int shareType);

    void getShareFail();

    void confirmShareSucceed();
}
