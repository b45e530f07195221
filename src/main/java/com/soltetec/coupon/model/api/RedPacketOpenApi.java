/*
 * Opens red packets and voice packets, checks packet state and reports recognition, with every
 * parameter in the query string.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.UserPacketDetail;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RedPacketOpenApi {
    @POST("redpack/open.do") Observable<ApiResponse<Integer>> openRedPacket(@QueryMap Map<String, String> params);

    /**
     * max-age=0 keeps HTTP caches from answering the check with a stored response.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("redpack/check.do") Observable<ApiResponse<Packet>> checkRedPacket(@QueryMap Map<String, String> params);

    /**
     * Opening a voice pack yields the same UserPacketDetail type as voicepack/query2.do.
     */
    @POST("voicepack/open.do") Observable<ApiResponse<UserPacketDetail>> openVoicePack(@QueryMap Map<String, String> params);

    /**
     * The report's response payload is untyped.
     */
    @POST("report/recognize.do") Observable<ApiResponse<Object>> reportRecognize(@QueryMap Map<String, String> params);
}
