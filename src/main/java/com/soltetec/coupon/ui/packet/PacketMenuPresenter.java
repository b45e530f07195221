/*
 * Loads red packet, voice packet and packet detail data through PacketQueryApi for PacketMenuView.
 * Each request builds a parameter map from uid, plus code for the detail, and stores its
 * subscription in the inherited subscriptions collection. Error handling differs: packet and voice
 * packet failures run ResponseSubscriber's default handling before the view's error method, while
 * detail failures go straight to showDetailError.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.PacketQueryApi;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.model.domain.VoicePacket;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class PacketMenuPresenter extends BasePresenter {

    private PacketMenuView view;
    private PacketQueryApi model;

    @Inject
    public PacketMenuPresenter(PacketMenuView view, PacketQueryApi model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Signs only the uid, calls checkRedPacket, and reports to showPacket or showPacketError.
     */
    public void loadPacket(String uid) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", uid);
        String sign = SignUtils.sign(paramMap);
        paramMap.put("sign", sign);
        Subscription subscription = model.checkRedPacket(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<Packet>(null) {
                    @Override
                    public void onNext(Packet result) {
                        PacketMenuPresenter.this.view.showPacket(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PacketMenuPresenter.this.view.showPacketError();
                    }
                });

        subscriptions.add(subscription);
    }


    /**
     * type is never sent to the server. The subscriber captures it and hands it back unchanged
     * with the result, so loadVoicePacket(uid, 2) ends in showVoicePacket(result, 2).
     */
    public void loadVoicePacket(String uid, final int type) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", uid);
        // this request is sent without a sign parameter
        Subscription subscription = model.queryVoicePack(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<VoicePacket>(null) {
                    @Override
                    public void onNext(VoicePacket result) {
                        PacketMenuPresenter.this.view.showVoicePacket(result, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PacketMenuPresenter.this.view.showVoicePacketError();
                    }
                });

        this.subscriptions.add(subscription);
    }

    /**
     * Calls queryVoicePackDetail with a signed uid/code map. super.onError is not called, so
     * ResponseSubscriber's default handling is skipped on failure.
     */
    public void loadPacketDetail(String uid, String code) {
        Map<String, String> paramMap = new HashMap<String,String>();
        paramMap.put("uid", uid);
        paramMap.put("code", code);
        // The signature covers only uid and code and must be computed before the "sign" key is put
        // into the map.
        String sign = SignUtils.sign(paramMap);
        paramMap.put("sign", sign);
        Subscription subscription = model.queryVoicePackDetail(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<UserPacketDetail>(null) {
                    @Override
                    public void onNext(UserPacketDetail result) {
                        PacketMenuPresenter.this.view.showPacketDetail(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PacketMenuPresenter.this.view.showDetailError();
                    }
                });

        subscriptions.add(subscription);
    }

}
