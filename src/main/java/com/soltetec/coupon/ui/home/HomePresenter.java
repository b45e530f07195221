/*
 * Sends the start-up login request and reports the outcome to HomeView. login assembles device
 * details, the two install flags, a fixed app version and a manifest channel value into a map. It
 * signs the map and subscribes to LoginApi.login, calling onLoginSuccess with the response or
 * onLoginFailed on error. The subscription is kept in the base presenter's subscriptions.
 * getMetaDataValue reads one string from the application's manifest metadata.
 */
package com.soltetec.coupon.ui.home;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.LoginApi;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.SignUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class HomePresenter extends BasePresenter {

    private LoginApi userRepository;
    private HomeView view;

    @Inject
    public HomePresenter(HomeView view, LoginApi userRepository) {
        this.userRepository = userRepository;
        this.view = view;
    }

    public void login(String uuid, int tb, int zfb) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", uuid);
        params.put("model", DeviceUtils2.getDeviceModel());
        params.put("os", DeviceUtils2.getPlatformName() + " " + DeviceUtils2.getOsVersion());
        params.put("wifi", DeviceUtils2.getWifiSsid());
        params.put("appver", "3.1.0");
        // The channel may be null when the metadata key is missing; HashMap accepts a null value.
        params.put("channel", getMetaDataValue(UiUtils.getContext(), "TD_CHANNEL_ID"));

        params.put("tb", String.valueOf(tb));
        params.put("zfb", String.valueOf(zfb));
        // The signature is computed before "sign" is added, so it covers exactly the parameters
        // put above.
        params.put("sign", SignUtils.sign(params));
        Subscription loginSubscription = userRepository.login(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<LoginResp>(null) {

                    @Override
                    public void onNext(LoginResp response) {
                        view.onLoginSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, and only then is the view
                        // told that login failed.
                        super.onError(e);
                        view.onLoginFailed();
                    }
                });

        subscriptions.add(loginSubscription);
    }

    /**
     * Returns null for a null context, an empty name, a package that cannot be found, or missing
     * metadata or key; NameNotFoundException is printed rather than thrown.
     */
    public static String getMetaDataValue(Context context, String name) {
        String value = null;
        if (context != null && !TextUtils.isEmpty(name)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null) {
                        Bundle bundle = ai.metaData;
                        if (bundle != null) {
                            value = bundle.getString(name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
        return value;
    }
}
