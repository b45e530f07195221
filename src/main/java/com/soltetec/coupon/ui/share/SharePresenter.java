/*
 * Requests share data from ShareReportApi for the current user and reports back to a ShareView.
 * shareToType fetches a channel's share content and answers with getShareSucceed or getShareFail;
 * confirmShare posts a signed token and answers only on success. Each Subscription goes into the
 * inherited subscriptions collection.
 */
package com.soltetec.coupon.ui.share;

import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 分享相关请求
 */

public class SharePresenter extends BasePresenter {

    private ShareView view;
    private ShareReportApi api;

    @Inject
    public SharePresenter(ShareView view, ShareReportApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * 获取指定分享渠道的分享信息
     */
    public void shareToType(final int shareType) {
        // The chosen type is stored in the static UserSession.shareType before the request, so it
        // is set even if the fetch later fails.
        UserSession.shareType = shareType;
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getUserId());
        params.put("type", String.valueOf(shareType));

        Subscription subscription = api.fetchSocialShare(params)
                .compose(new ResponseTransformer<Share>())
                .subscribe(new ResponseSubscriber<Share>(null) {
                    @Override
                    public void onNext(Share data) {
                        onShare(data);
                    }

                    public void onShare(Share data) {
                        SharePresenter.this.view.getShareSucceed(data, shareType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SharePresenter.this.view.getShareFail();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 确认分享
     */
    public void confirmShare(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getUserId());
        params.put("token", token);
        // The signature is computed from the map holding uid and token, so those entries must be
        // put first; the sign entry itself is added only after computing.
        params.put("sign", SignUtils.sign(params));

        Subscription subscription = api.shareRedPacket(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object data) {
                        SharePresenter.this.view.confirmShareSucceed();
                    }
                });
        subscriptions.add(subscription);

    }
}
