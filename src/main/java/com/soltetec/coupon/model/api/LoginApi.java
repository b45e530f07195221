/*
 * Posts login fields as a url-encoded form body and emits the LoginResp wrapped in an ApiResponse
 * once subscribed.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.LoginResp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {
    @FormUrlEncoded
    @POST("user/login.do") Observable<ApiResponse<LoginResp>> login(@FieldMap Map<String, String> fmap);
}
