/*
 * Adds a voice packet with a POST whose parameters sit in the query string, and emits a UserPacket
 * in the ApiResponse.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.UserPacket;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VoicePackAddApi {
    @POST("voicepack/add.do") Observable<ApiResponse<UserPacket>> addVoicePack(@QueryMap Map<String, String> params);
}
