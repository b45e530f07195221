/*
 * Loads a user's voice packet and its detail through VoicePackQueryApi and hands the results to
 * PacketDetailView. Both loads build a uid/code parameter map, sign it with SignUtils, and put the
 * signature under "sign". Each resulting subscription is stored in the inherited subscriptions
 * collection.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.VoicePackQueryApi;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.net.ApiException;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class PacketDetailPresenter extends BasePresenter {

    private PacketDetailView view;
    private VoicePackQueryApi model;

    @Inject
    public PacketDetailPresenter(PacketDetailView view, VoicePackQueryApi model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Calls preopenVoicePack for the given uid and code. A successful response goes straight to
     * showUserPacket.
     */
    public void loadUserPacket(String uid, String code) {
        Map<String, String> paramMap = new HashMap<String,String>();
        paramMap.put("uid", uid);
        paramMap.put("code", code);
        // The signature covers only uid and code, so it has to be computed before the "sign" entry
        // is added to the map.
        String sign = SignUtils.sign(paramMap);
        paramMap.put("sign", sign);
        Subscription subscription = model.preopenVoicePack(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<UserPacket>(null) {
                    @Override
                    public void onNext(UserPacket result) {
                        PacketDetailPresenter.this.view.showUserPacket(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // API errors go to the view, everything else to the default handling
                        if (e instanceof ApiException) {
                            PacketDetailPresenter.this.view.showPacketUnavailable(e.getMessage());
                        } else {
                            super.onError(e);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Calls queryVoicePackDetail with the same signed uid/code pair and passes the
     * UserPacketDetail to showUserPacketDetail.
     */
    public void loadUserPacketDetail(String uid, String code) {
        Map<String, String> paramMap = new HashMap<String,String>();
        paramMap.put("uid", uid);
        paramMap.put("code", code);
        String sign = SignUtils.sign(paramMap);
        paramMap.put("sign", sign);
        Subscription subscription = model.queryVoicePackDetail(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<UserPacketDetail>(null) {
                    @Override
                    public void onNext(UserPacketDetail result) {
                        PacketDetailPresenter.this.view.showUserPacketDetail(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure here, API error or not, ends in showLoadError, and
                        // super.onError is never called, so ResponseSubscriber's default handling
                        // does not run.
                        PacketDetailPresenter.this.view.showLoadError();
                    }
                });

        subscriptions.add(subscription);
    }
}
