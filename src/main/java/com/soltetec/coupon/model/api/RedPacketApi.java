/*
 * Opens and checks red packets, with every parameter in the query string.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Packet;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RedPacketApi {
    /**
     * The open payload is a bare Integer.
     */
    @POST("redpack/open.do") Observable<ApiResponse<Integer>> openRedPacket(@QueryMap Map<String, String> params);

    /**
     * max-age=0 makes caches revalidate instead of serving a stored check result.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("redpack/check.do") Observable<ApiResponse<Packet>> checkRedPacket(@QueryMap Map<String, String> params);

    /**
     * A second open endpoint, open2.do, whose payload is untyped.
     */
    @POST("redpack/open2.do") Observable<ApiResponse<Object>> openRedPacketSecond(@QueryMap Map<String, String> params);

}
