/*
 * Covers the coupon list, login, red packet check and open, voice packet query, and click or pay
 * reports, each as an Observable that runs when subscribed. Every call except login sends its
 * parameters in the query string; login posts a url-encoded form body.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Coupon;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.PacketMoney;
import com.soltetec.coupon.model.domain.VoicePacket;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CouponApi {
    /**
     * The query values are Integers, and Retrofit turns each one into its string form for the URL.
     */
    @GET("coupon/list.do") Observable<ApiResponse<List<Coupon>>> listCoupons(@QueryMap Map<String, Integer> params);

    /**
     * Same path and form body as LoginApi.login.
     */
    @FormUrlEncoded
    @POST("user/login.do") Observable<ApiResponse<LoginResp>> login(@FieldMap Map<String, String> fmap);

    /**
     * No Cache-Control header is set here, unlike the same check in RedPacketApi.
     */
    @GET("redpack/check.do") Observable<ApiResponse<Packet>> checkRedPacket(@QueryMap Map<String, String> params);

    /**
     * The ApiResponse<Object> leaves the data payload untyped.
     */
    @POST("report/clickcoupon.do") Observable<ApiResponse<Object>> reportCouponClick(@QueryMap Map<String, String> params);

    /**
     * This POST has no body parameters, so the report data travels only in the query string.
     */
    @POST("report/pay.do") Observable<ApiResponse<Object>> reportPay(@QueryMap Map<String, String> params);

    /**
     * 拆红包，返回红包金额
     */
    @POST("redpack/open3.do")
    Observable<ApiResponse<PacketMoney>> openRedPacketMoney(@QueryMap Map<String, String> params);

    /**
     * 请求用户语音红包
     */
    @POST("voicepack/query1.do") Observable<ApiResponse<VoicePacket>> queryVoicePack(@QueryMap Map<String, String> params);


}
