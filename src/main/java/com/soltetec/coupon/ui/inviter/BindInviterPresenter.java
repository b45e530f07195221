/*
 * Sends an invite code for a user to InviterApi.fetchInviter and reports the outcome to the
 * BindInviterView given at construction. The request passes through ResponseTransformer and a
 * ResponseSubscriber, and its subscription is added to the inherited subscriptions collection.
 */
package com.soltetec.coupon.ui.inviter;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.InviterApi;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class BindInviterPresenter extends BasePresenter {

    private BindInviterView view;
    private InviterApi model;

    @Inject
    public BindInviterPresenter(BindInviterView view, InviterApi model) {
        this.view = view;
        this.model = model;
    }

    public void bindInviter(String userId, String inviteCode) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("code", inviteCode);
        // The signature is computed over uid and code only. The sign entry is added afterwards, so
        // it is not part of its own input.
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
        Subscription subscription = model.fetchInviter(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Object>(null) {
                    @Override
                    public void onNext(Object result) {
                        view.onBindSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base onError runs first, then the view receives the throwable's
                        // message, which can be null.
                        super.onError(e);
                        view.showInviteError(e.getMessage());
                    }
                });
        subscriptions.add(subscription);
    }


}
