/*
 * Sends a request to create a voice packet and reports the outcome to a CreatePacketView.
 * createPacket builds a parameter map from uid and pwd, adds a sign entry computed from that map,
 * and calls VoicePackAddApi.addVoicePack. It then passes the stream through ResponseTransformer
 * and subscribes. A successful response goes to view.showUserPacket and an error goes to
 * view.showLoadError. The subscription is stored in the inherited subscriptions collection.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.VoicePackAddApi;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.net.ApiException;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class CreatePacketPresenter extends BasePresenter {
    private VoicePackAddApi packetRepository;
    private CreatePacketView view;

    @Inject
    public CreatePacketPresenter(CreatePacketView view, VoicePackAddApi packetRepository) {
        this.view = view;
        this.packetRepository = packetRepository;
    }

    public void createPacket(String uid, String words) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pwd", words);
        // sign is called after uid and pwd are put, so it receives the map with exactly those two
        // entries; it is added last.
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = packetRepository
                .addVoicePack(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<UserPacket>(null) {
                    @Override
                    public void onNext(UserPacket data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(UserPacket data) {
                        view.showUserPacket(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view is told about the
                        // failure.
                        super.onError(e);
                        // Only an ApiException has its message shown as a toast; any other error
                        // just leads to showLoadError.
                        if (e instanceof ApiException) {
                            UiUtils.showToast(e.getMessage());
                        }
                        view.showLoadError();
                    }
                });
        // The subscription is kept in the presenter's inherited collection rather than dropped, so
        // it stays reachable after createPacket returns.
        subscriptions.add(subscription);
    }

}
