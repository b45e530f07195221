/*
 * Sends the phone-binding request for the dialog: it builds the request parameters, calls
 * PhoneApi.addPhone, passes the response through ResponseTransformer and reports success back to
 * BindPhoneView.
 */
package com.soltetec.coupon.ui.bind;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.PhoneApi;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class BindPhonePresenter extends BasePresenter {

    private BindPhoneView view;
    private PhoneApi repository;

    @Inject
    public BindPhonePresenter(BindPhoneView view, PhoneApi repository) {
        this.view = view;
        this.repository = repository;
    }

    public void bindPhone(String userId, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("phone", phone);
        // The signature is computed before it is put in the map, so it covers only uid and phone;
        // putting it in earlier would feed the sign field into itself.
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = repository.addPhone(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Object>(view) {
                    @Override
                    public void onCompleted() {
                        // A failure hides the loading in onError; on success onVerifySuccess does.
                    }

                    @Override
                    public void onNext(Object o) {
                        view.onVerifySuccess();
                    }
                });
        // Added to the inherited subscriptions so this request is held with the presenter's other
        // subscriptions.
        subscriptions.add(subscription);
    }
}
