/*
 * Searches coupons and reports pay, search and coupon-click events. The search posts a url-encoded
 * form and yields a list of SearchResult; the reports carry their parameters only in the query
 * string.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.SearchResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchReportApi {
    /**
     * FieldMap needs FormUrlEncoded, which sends the map as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("coupon/search.do")
    Observable<ApiResponse<List<SearchResult>>> searchCoupons(@FieldMap Map<String, String> fmap);

    @POST("report/pay.do") Observable<ApiResponse<Object>> reportPay(@QueryMap Map<String, String> params);

    /**
     * 上报搜索行为
     */
    @POST("report/search.do") Observable<ApiResponse<Object>> reportSearch(@QueryMap Map<String, String> params);

    /**
     * Posts to clickcoupon2.do, a different path from report/clickcoupon.do in CouponApi.
     */
    @POST("report/clickcoupon2.do") Observable<ApiResponse<Object>> reportCouponClickSecond(@QueryMap Map<String, String> params);
}
