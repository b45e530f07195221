/*
 * Turns the fragment's search, click and order events into requests on SearchReportApi. Each
 * request goes through ResponseTransformer into a ResponseSubscriber, and its Subscription is
 * added to the inherited subscriptions collection. Only searchCoupons reports back, through the
 * view's getDataSucceed or getDataFail; the other three requests ignore their results.
 */
package com.soltetec.coupon.ui.search;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.SearchReportApi;
import com.soltetec.coupon.model.domain.SearchResult;
import com.soltetec.coupon.rx.ResponseSubscriber;
import com.soltetec.coupon.rx.ResponseTransformer;
import com.soltetec.coupon.utils.SignUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class SearchPresenter extends BasePresenter {
    private SearchView view;
    private SearchReportApi model;

    @Inject
    public SearchPresenter(SearchView view, SearchReportApi model) {
        this.view = view;
        this.model = model;
    }

    public void searchCoupons(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("q", keyword);
        // The payload left by ResponseTransformer is cast to a list of SearchResult and handed to
        // the view unchanged.
        Subscription subscription = model.searchCoupons(map)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((List<SearchResult>) o);

                    }

                    public void handleResult(List<SearchResult> list) {
                        view.getDataSucceed(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first; then the view is told, so it can close its
                        // loading indicator.
                        super.onError(e);
                        view.getDataFail();
                    }
                });
        subscriptions.add(subscription);
    }

    public void reportOrder(String uid, int cid, String paySuccessOrder, String title, String pic, int price) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("cid", String.valueOf(cid));
        map.put("order", paySuccessOrder);
        map.put("title", title);
        map.put("pic", pic);
        map.put("price", String.valueOf(price));
        // The sign is computed from the map as filled so far, so it must be added last; a field
        // put in after it would not be covered.
        map.put("sign", SignUtils.sign(map));
        Subscription subscription = model.reportPay(map)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
        subscriptions.add(subscription);
    }

    public void recordSearch(String uid, String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("q", keyword);
        Subscription subscription = model.reportSearch(map)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
        subscriptions.add(subscription);
    }

    public void recordClick(Map<String, String> map) {
        // The fragment's map is sent as built, with no sign field added.
        Subscription subscription = model.reportCouponClickSecond(map)
                .compose(new ResponseTransformer())
                .subscribe(new ResponseSubscriber(null) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
        subscriptions.add(subscription);
    }

}
