/*
 * Drives the red packet dialog through RedPacketApi: loadPacket calls checkRedPacket,
 * loadPacketStatus calls openRedPacket, and loadPacketResult calls openRedPacketSecond, each
 * reporting to PacketDialogView. Every request signs its parameter map with SignUtils before
 * adding "sign" and stores its subscription in the inherited subscriptions collection. On failure,
 * each handler first runs ResponseSubscriber's default error handling and then calls its own error
 * method on the view.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.RedPacketApi;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class PacketDialogPresenter extends BasePresenter {

    private PacketDialogView view;
    private RedPacketApi model;

    @Inject
    public PacketDialogPresenter(PacketDialogView view, RedPacketApi model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Signs uid and token together and passes the Integer result to showStatus unchanged.
     */
    public void loadPacketStatus(String token, String uid) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        String sign = SignUtils.sign(paramMap);
        paramMap.put("sign", sign);
        Subscription subscription = model.openRedPacket(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<Integer>(view) {
                    @Override
                    public void onNext(Integer result) {
                        PacketDialogPresenter.this.view.showStatus(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default handling runs before showStatusError, so whatever it does
                        // with the error happens first.
                        super.onError(e);
                        PacketDialogPresenter.this.view.showStatusError();
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Signs just the uid and passes the returned Packet to showPacket, or calls showPacketError
     * after the default handling on failure.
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
                        PacketDialogPresenter.this.view.showPacket(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PacketDialogPresenter.this.view.showPacketError();
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * The result reaches showResult as an untyped Object, so the view has to know its shape. A
     * failure ends in showDetailError.
     */
    public void loadPacketResult(String uid) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", uid);
        String sign = SignUtils.sign(paramMap);
        paramMap.put("sign", sign);
        Subscription subscription = model.openRedPacketSecond(paramMap)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber<Object>(null) {
                    @Override
                    public void onNext(Object result) {
                        PacketDialogPresenter.this.view.showResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PacketDialogPresenter.this.view.showDetailError();
                    }
                });

        subscriptions.add(subscription);
    }
}
