/*
 * Pre-opens a voice packet, which yields a UserPacket, and reads voice packet detail as
 * UserPacketDetail; both send their parameters in the query string.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.model.domain.UserPacketDetail;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VoicePackQueryApi {
    /**
     * This POST has no form body, so only the query entries reach the server.
     */
    @POST("voicepack/preopen.do") Observable<ApiResponse<UserPacket>> preopenVoicePack(@QueryMap Map<String, String> params);

    @GET("voicepack/query2.do") Observable<ApiResponse<UserPacketDetail>> queryVoicePackDetail(@QueryMap Map<String, String> params);
}
