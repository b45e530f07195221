package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Share;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LinkShareApi {
    /**
     * The ApiResponse<Object> leaves the payload untyped, and all parameters travel in the URL query.
     */
    @POST("user/link.do") Observable<ApiResponse<Object>> linkAccount(@QueryMap Map<String, String> params);

    /**
     * Several other interfaces declare this endpoint too, so a change to its parameters must be
     * made in each of them.
     */
    @GET("user/social.do")
    Observable<ApiResponse<Share>> fetchSocialShare(@QueryMap Map<String, String> params);

    /**
     * 上报分享红包
     */

    @POST("redpack/share.do")
    Observable<ApiResponse<Object>> shareRedPacket(@QueryMap Map<String, String> params);
}
