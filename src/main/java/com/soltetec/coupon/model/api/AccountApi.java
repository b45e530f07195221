/*
 * Retrofit endpoints for device ping, signup, login and password flows; each returns an RxJava
 * Observable that makes the HTTP call only when subscribed. The form posts take two maps: the
 * first goes into the URL query string and the second into the url-encoded request body. Paths
 * that start with a slash resolve from the host root, not under the base URL's path.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.DeviceInfo;
import com.soltetec.coupon.model.domain.LoginResp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AccountApi {

    /**
     * This path is relative, so it resolves under the base URL's path, unlike the slash-prefixed
     * posts below.
     */
    @GET("v1/ping") Observable<ApiResponse<DeviceInfo>> ping();

    /**
     * The result is typed only as Object, with no ApiResponse wrapper around it.
     */
    @GET("data") Observable<Object> fetchData(@QueryMap Map<String, String> queries);

    /**
     * FieldMap works only with FormUrlEncoded; without it Retrofit rejects the method when it
     * builds the interface proxy.
     */
    @FormUrlEncoded
    @POST("/v1/info") Observable<ApiResponse<DeviceInfo>> fetchInfo(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    /**
     * Signup, password and update calls declare a raw ApiResponse, so no payload type is fixed for
     * them.
     */
    @FormUrlEncoded
    @POST("/v1/signup_sms") Observable<ApiResponse> signupSms(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    @FormUrlEncoded
    @POST("/v1/reset_password_sms") Observable<ApiResponse> resetPasswordSms(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    @FormUrlEncoded
    @POST("/v1/signup") Observable<ApiResponse> signup(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    @FormUrlEncoded
    @POST("/v1/reset_password") Observable<ApiResponse> resetPassword(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    @FormUrlEncoded
    @POST("/v1/login") Observable<ApiResponse<LoginResp>> loginWithPassword(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    @FormUrlEncoded
    @POST("/v1/lazy_update") Observable<ApiResponse> lazyUpdate(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);

    @FormUrlEncoded
    @POST("/v1/change_password") Observable<ApiResponse> changePassword(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> fieldParams);
}
