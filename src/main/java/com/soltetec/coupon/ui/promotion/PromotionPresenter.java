/*
 * Fetches promotion data for PromotionActivity through AgencyApi and reports each result or
 * failure back through PromotionView. Each load puts string parameters in a map, runs the call
 * through ResponseTransformer and subscribes with a ResponseSubscriber. Its onNext and onError
 * each call one view method, and the subscription is added to the inherited subscriptions.
 * loadInfo and loadList put a sign computed by SignUtils over the entries already in the map, so
 * sign must be added last; loadShare sends neither sign nor time.
 */
package com.soltetec.coupon.ui.promotion;

import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.AgencyApi;
import com.soltetec.coupon.model.domain.AgencyInfo;
import com.soltetec.coupon.model.domain.AgencyMessage;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class PromotionPresenter extends BasePresenter
{
    private PromotionView view;
    private AgencyApi api;

    @Inject public PromotionPresenter(PromotionView view, AgencyApi api)
    {
        this.view = view;
        this.api = api;
    }

    public void loadInfo(String uid)
    {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The time is added before signing, so it is among the signed values.
        map.put("time", System.currentTimeMillis() + "");
        map.put("sign", SignUtils.sign(map));
        Subscription subscribe = api.fetchAgencyInfo(map)
            .compose(new ResponseTransformer<>())
            .subscribe(new ResponseSubscriber<AgencyInfo>(null)
            {
                @Override
                public void onNext(AgencyInfo agencyInfo)
                {
                    view.showInfo(agencyInfo);
                }

                @Override public void onError(Throwable e)
                {
                    // The parent onError runs first, then the view switches to its failure state.
                    super.onError(e);
                    view.showInfoError();
                }
            });
        subscriptions.add(subscribe);
    }

    /**
     * pageNo is captured so the view gets back the page that was requested, which lets showList
     * and showListError handle the first page differently.
     */
    public void loadList(String uid, final int pageNo)
    {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("sign", SignUtils.sign(map));
        Subscription subscribe = api.fetchAgencyMessages(map)
            .compose(new ResponseTransformer<>())
            .subscribe(new ResponseSubscriber<List<AgencyMessage>>(null)
            {
                @Override
                public void onNext(List<AgencyMessage> list)
                {
                    view.showList(list, pageNo);
                }

                @Override public void onError(Throwable e)
                {
                    super.onError(e);
                    view.showListError(pageNo);
                }
            });
        subscriptions.add(subscribe);
    }

    /**
     * 获取分享信息
     */
    public void loadShare(final int shareType)
    {
        // The shared UserSession.shareType is set before the request, so it changes even if the
        // request then fails.
        UserSession.shareType = shareType;
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getUserId());
        map.put("type", String.valueOf(shareType));
        Subscription subscribe = api.fetchSocialShare(map)
            .compose(new ResponseTransformer<>())
            .subscribe(new ResponseSubscriber<Share>(null)
            {

                @Override public void onNext(Share share)
                {
                    view.showShare(share, shareType);
                }

                @Override public void onError(Throwable e)
                {
                    super.onError(e);
                    view.showShareError();
                }
            });
        subscriptions.add(subscribe);
    }
}
