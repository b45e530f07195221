/*
 * Fetches social share data and reports red packet shares and general shares, with every parameter
 * in the URL query.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Share;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShareReportApi {
    @GET("user/social.do") Observable<ApiResponse<Share>> fetchSocialShare(@QueryMap Map<String, String> params);

    /**
     * 上报分享红包
     */

    @POST("redpack/share.do") Observable<ApiResponse<Object>> shareRedPacket(@QueryMap Map<String, String> params);

    /**
     * The report payload is untyped, as with shareRedPacket.
     */
    @POST("report/share.do") Observable<ApiResponse<Object>> reportShare(@QueryMap Map<String, String> params);
}
