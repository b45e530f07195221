/*
 * Runs the find screen's network calls: it lists coupons, logs the device in, checks and opens red
 * packets, fetches share content, and reports clicks, shares and orders. Each method builds a
 * parameter map, some add a signature over the entries already present, and the map is sent
 * through CouponApi or ShareReportApi. The response passes through ResponseTransformer, and
 * success or failure is routed to FindView or ShareView. Every Subscription is added to the
 * inherited subscriptions collection. The only shared state written here is UserSession.shareType,
 * which shareCoupon sets and reportShare reads.
 */
package com.soltetec.coupon.ui.find;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.CouponApi;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.model.domain.Coupon;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.PacketMoney;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.domain.VoicePacket;
import com.soltetec.coupon.net.ApiException;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.ui.share.ShareView;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.SignUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class FindPresenter extends BasePresenter {

    private FindView view;
    private ShareView shareView;
    private CouponApi couponApi;
    private ShareReportApi shareReportApi;

    @Inject
    public FindPresenter(FindView view, ShareView shareView, CouponApi couponApi, ShareReportApi shareReportApi) {
        this.view = view;
        this.shareView = shareView;
        this.couponApi = couponApi;
        this.shareReportApi = shareReportApi;
    }

    /**
     * An id of 0 or below sends only size=20, and a positive id is added as "id". The same id is
     * handed back to getDataSucceed and getDataFail, so the view can tell a call with id 0 from
     * one with a positive id.
     */
    public void loadCoupons(final int id) {
        Map<String, Integer> params = new HashMap<>();
        if (id > 0) {
            params.put("id", id);
        }
        params.put("size", 20);
        Subscription subscription = couponApi.listCoupons(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<List<Coupon>>(null) {
                    @Override
                    public void onNext(List<Coupon> data) {
                        view.getDataSucceed(data, id);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first so ResponseSubscriber's own error handling
                        // happens before the view is told of the failure.
                        super.onError(throwable);
                        view.getDataFail(id);
                    }
                });
        subscriptions.add(subscription);
    }

    public void login(String imei) {
        Map params = new HashMap<>();
        params.put("imei", imei);
        params.put("model", DeviceUtils2.getDeviceModel()); // 手机型号
        params.put("os", DeviceUtils2.getPlatformName() + " " + DeviceUtils2.getOsVersion()); // 系统版本
        params.put("wifi", DeviceUtils2.getWifiSsid());
        params.put("appver", "3.1.0");
        // Null when the manifest lacks the key; HashMap accepts a null value, so the entry is
        // still put.
        params.put("channel", getMetaData(UiUtils.getContext(), "TD_CHANNEL_ID"));
        // The signature is computed from the map as filled so far, so any parameter added after
        // this line is not part of its input.
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = couponApi.login(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<LoginResp>(null) {

                    @Override
                    public void onNext(LoginResp data) {
                        view.loginSucceed(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.loginFail();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 获取应用程序元数据
     * get MetaData in AndroidManifest.xml
     */
    public static String getMetaData(Context context, String key) {
        // Returns null for a null context, an empty key, an unknown package, missing metadata or
        // an absent key. Bundle.getString also gives null when the value is not a String, for
        // example a purely numeric meta-data value stored as an Integer. NameNotFoundException is
        // printed, not rethrown.
        if (context == null || TextUtils.isEmpty(key)) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA, ApplicationInfo.metaData is left null and every lookup
                // falls through to null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                return (applicationInfo != null && applicationInfo.metaData != null)
                        ? applicationInfo.metaData.getString(key) : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * Same request as getVoicePacket; only the view callbacks differ. showDialog and isOpen
     * pass through unchanged.
     */
    public void getCouponStatus(String uid, final boolean showDialog, final boolean isOpen) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The signature covers uid only. The failure callback below carries neither flag, so the
        // view gets no showDialog or isOpen on errors.
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = couponApi.checkRedPacket(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Packet>(null) {
                    @Override
                    public void onNext(Packet data) {
                        view.getCouponStatusSucceed(data, showDialog, isOpen);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.getCouponStatusFail();
                    }
                });
        subscriptions.add(subscription);
    }

    public void getVoicePacket(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = couponApi.checkRedPacket(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Packet>(null) {
                    @Override
                    public void onNext(Packet data) {
                        view.getVoicePacketSucceed(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.getVoicePacketFail();
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * Sends only the session uid and a single id under "ids", with no signature. onNext ignores
     * the reply, so errors reach only ResponseSubscriber's default onError.
     */
    public void reportCouponClick(int couponId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getUserId());
        params.put("ids", String.valueOf(couponId));
        Subscription subscription = couponApi.reportCouponClick(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object data) {

                    }
                });
        subscriptions.add(subscription);
    }

    public void shareCoupon(final int type) {
        // shareType is set before the request, so reportShare later sends this type even if the
        // fetch fails.
        UserSession.shareType = type;
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getUserId());
        params.put("type", String.valueOf(type));
        Subscription subscription = shareReportApi.fetchSocialShare(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<Share>(null) {
                    @Override
                    public void onNext(Share data) {
                        // The requested type is passed through with the content, so ShareView
                        // knows which type this reply belongs to.
                        shareView.getShareSucceed(data, type);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        shareView.getShareFail();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 上报最近一次的分享类型
     */
    public void reportShare() {
        // Reads UserSession.shareType rather than taking a parameter, so shareCoupon must run
        // first; otherwise the field's initial value is sent.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getUserId());
        params.put("type", String.valueOf(UserSession.shareType));
        Subscription subscription = shareReportApi.reportShare(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object data) {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Unlike the click and share reports, uid comes from the caller's clientId here, not from
     * UserSession. price is sent as its decimal string, so 1990 becomes "1990".
     */
    public void submitOrder(String clientId, int couponId, String platformOrder, String productName, String imgUrl, int price) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", clientId);
        params.put("cid", String.valueOf(couponId));
        params.put("order", platformOrder);
        params.put("title", productName);
        params.put("pic", imgUrl);
        params.put("price", String.valueOf(price));
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = couponApi.reportPay(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object data) {

                    }
                });
        subscriptions.add(subscription);
    }

    public void getPacketNew(String uid, final boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sign", SignUtils.sign(params));
        Subscription subscription = couponApi.openRedPacketMoney(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<PacketMoney>(null) {
                    @Override
                    public void onNext(PacketMoney data) {
                        view.getPacketNewSucceed(data, showDialog);
                    }

                    // This override does not call super.onError. An ApiException with code 2 shows
                    // a centered toast instead of notifying the view, and any other ApiException
                    // code goes to getPacketNewFail.
                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            if (((ApiException) throwable).code() == 2) {
                                // Any exception from building or showing the toast is swallowed,
                                // so this handler never rethrows.
                                try {
                                    Toast toast = Toast.makeText(UiUtils.getContext(), "您抢得太频繁啦，过一会再来吧~", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                } catch (Exception e) {
                                }
                            } else {
                                view.getPacketNewFail();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void checkVoicePacket(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        // No signature is added, and only onNext is overridden. Failures therefore reach only
        // ResponseSubscriber's default onError, and FindView has no failure callback for this
        // request.
        Subscription subscription = couponApi.queryVoicePack(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<VoicePacket>(null) {
                    @Override
                    public void onNext(VoicePacket data) {
                        view.checkVoicePacketSucceed(data);
                    }
                });

        subscriptions.add(subscription);
    }
}
