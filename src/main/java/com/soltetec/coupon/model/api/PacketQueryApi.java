/*
 * Checks red packets, queries voice packets and their detail, and fetches social share data,
 * sending every parameter as URL query entries.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.model.domain.VoicePacket;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PacketQueryApi {
    /**
     * max-age=0 asks any HTTP cache to revalidate, so the check does not return a stored copy.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("redpack/check.do")
    Observable<ApiResponse<Packet>> checkRedPacket(@QueryMap Map<String, String> params);

    /**
     * 请求用户语音红包
     */
    @POST("voicepack/query1.do") Observable<ApiResponse<VoicePacket>> queryVoicePack(@QueryMap Map<String, String> params);

    /**
     * query2 is a GET that returns UserPacketDetail, while query1 above is a POST that returns
     * VoicePacket.
     */
    @GET("voicepack/query2.do") Observable<ApiResponse<UserPacketDetail>> queryVoicePackDetail(@QueryMap Map<String, String> params);

    @GET("user/social.do")
    Observable<ApiResponse<Share>> fetchSocialShare(@QueryMap Map<String, String> params);
}
