/*
 * Sends two kinds of request through RedPacketOpenApi: openVoicePack, whose UserPacketDetail goes
 * back to a UserVoicePacketView, and reportRecognize, whose outcome is only logged. Each call
 * builds a string map of parameters, runs the API observable through ResponseTransformer and
 * subscribes a ResponseSubscriber. The resulting Subscription is added to the inherited
 * subscriptions field.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.RedPacketOpenApi;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.log.Logger;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class UserVoicePacketPresenter extends BasePresenter {

    private UserVoicePacketView view;
    private RedPacketOpenApi repository;

    @Inject
    public UserVoicePacketPresenter(UserVoicePacketView view, RedPacketOpenApi repository) {
        this.view = view;
        this.repository = repository;
    }

    public void fetchPacketDetail(String uid, String code) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("code", code);
        // The sign is computed over the map as it stands at this point, so it covers uid and code
        // only.
        data.put("sign", SignUtils.sign(data));
        Subscription subscription = repository.openVoicePack(data)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<UserPacketDetail>(null) {
                    @Override
                    public void onNext(UserPacketDetail userPacketDetail) {
                        notifyDetail(userPacketDetail);
                    }

                    void notifyDetail(UserPacketDetail userPacketDetail) {
                        view.onDetailLoaded(userPacketDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and only then is the view told that
                        // the detail could not be loaded.
                        super.onError(e);
                        view.onDetailError();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * This report map carries no sign entry. Its result is only logged and never reaches the view.
     */
    public void reportResult(String uid, String from, String to, String sim, String success) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("from", from);
        data.put("to", to);
        data.put("sim", sim);
        data.put("success", success);
        Subscription subscription = repository.reportRecognize(data)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Object>(null) {
                    @Override
                    public void onNext(Object o) {
                        Logger.debug("reported");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("error");
                        super.onError(e);
                    }
                });
        subscriptions.add(subscription);
    }
}
