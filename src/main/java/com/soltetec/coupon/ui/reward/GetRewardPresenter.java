/*
 * Sends the reward dialog's requests through LinkShareApi and reports the results to
 * GetRewardView. Each call builds a string parameter map, runs the observable through
 * ResponseTransformer and subscribes with a ResponseSubscriber whose onNext or onError calls the
 * view. submitReward and submitToken add a sign over their parameters; fetchShare sends none and
 * also writes UserSession.shareType. The subscriptions from submitReward and fetchShare are kept
 * in the inherited subscriptions collection.
 */
package com.soltetec.coupon.ui.reward;

import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.LinkShareApi;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class GetRewardPresenter extends BasePresenter{
    private GetRewardView view;
    private LinkShareApi  api;

    @Inject
    public GetRewardPresenter(GetRewardView view, LinkShareApi api) {
        this.view = view;
        this.api = api;
    }

    public void submitReward(String uid, String account,String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("account", account);
        params.put("type", type);
        // The sign is computed while the map holds only uid, account and type, and is then stored
        // under "sign", so the signature never covers its own key.
        params.put("sign",SignUtils.sign(params));
        Subscription subscription = api.linkAccount(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Object>(null) {
                    @Override
                    public void onNext(Object s) {
                        view.onRewardSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs ResponseSubscriber's own error handling first, and
                        // then the view gets the message so it can hide its loading state.
                        super.onError(t);
                        view.onRewardError(t.getMessage());
                    }
                });
        subscriptions.add(subscription);
    }

    public void fetchShare(int  type) {
        // shareType is updated before the request, so it changes even if the request fails.
        UserSession.shareType = type;
        Map<String,String> params=new HashMap<>();
        params.put("uid", UserSession.getUserId());
        params.put("type",String.valueOf(type));
        Subscription subscription =api.fetchSocialShare(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Share>(null) {
                    @Override
                    public void onNext(Share share) {
                        handleShare(share);
                    }

                    // type is the fetchShare argument captured by this anonymous subscriber, so
                    // showShare gets the same value that was stored in UserSession.shareType.
                    public void handleShare(Share share){
                        view.showShare(share,type);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.onShareFailed();
                    }
                });
        subscriptions.add(subscription);
    }

    public void submitToken(String token) {
        Map<String,String> params=new HashMap<>();
        params.put("uid",UserSession.getUserId());
        params.put("token",token);
        // Signed over uid and token only, in the same way as submitReward.
        params.put("sign",SignUtils.sign(params));
        // Only onNext is overridden, so a failed request is left to ResponseSubscriber's default
        // onError and the view is not told.
        Subscription subscription = api.shareRedPacket(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Object>(null) {
                    @Override
                    public void onNext(Object o) {
                        view.onTokenSuccess();
                    }
                });
        // Not kept in subscriptions: the dialog dismisses right after this call, and clearing
        // them on its destruction would cancel the request.
    }
}
