/*
 * Handles the network side of the voice-packet dialog through RedPacketOpenApi. checkRedPacket
 * fetches a Packet, openRedPacket exchanges a token for an Integer amount, and reportRecognize
 * records a recognition attempt. The dialog calls fetchPacket first and then verifyToken with the
 * packet's token, and results come back through VoicePacketView. Each request runs through
 * ResponseTransformer, and its Subscription goes into the inherited subscriptions field.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.RedPacketOpenApi;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.log.Logger;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class VoicePacketPresenter extends BasePresenter {

    private VoicePacketView view;
    private RedPacketOpenApi repository;

    @Inject
    public VoicePacketPresenter(VoicePacketView view, RedPacketOpenApi repository) {
        this.view = view;
        this.repository = repository;
    }

    public void fetchPacket(String uid) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        // The sign is computed before it is put into the map, so it covers uid alone.
        data.put("sign", SignUtils.sign(data));
        Subscription subscription = repository.checkRedPacket(data)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Packet>(null) {
                    @Override
                    public void onNext(Packet packet) {
                        notifyPacket(packet);
                    }

                    void notifyPacket(Packet packet) {
                        view.onPacketLoaded(packet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the view gets onRequestError, which in
                        // the dialog shows a toast and ends the loading state.
                        super.onError(e);
                        view.onRequestError();
                    }
                });
        subscriptions.add(subscription);
    }

    public void verifyToken(String token, String uid) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("token", token);
        // Signed over uid and token. The amount from the response is passed unchanged to
        // onVerifySuccess.
        data.put("sign", SignUtils.sign(data));
        Subscription subscription = repository.openRedPacket(data)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Integer>(null) {
                    @Override
                    public void onNext(Integer amount) {
                        notifySuccess(amount);
                    }

                    void notifySuccess(Integer amount) {
                        view.onVerifySuccess(amount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onVerifyError();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * No sign is added to this report. Success and failure are only logged, and the view is never
     * notified.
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
                        // Logs before the base handling, unlike the other error handlers here,
                        // which call super first.
                        Logger.debug("error");
                        super.onError(e);
                    }
                });
        subscriptions.add(subscription);
    }
}
