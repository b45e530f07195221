/*
 * Saves the user's phone number with a POST that puts its parameters in the query string; the
 * response payload is untyped.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PhoneApi {
    /**
     * 保存用户手机号
     */
    @POST("user/addphone.do") Observable<ApiResponse<Object>> addPhone(@QueryMap Map<String, String> params);
}
