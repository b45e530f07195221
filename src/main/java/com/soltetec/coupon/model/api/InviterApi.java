/*
 * A single POST fetches the inviter; all parameters go in the query string and the payload is
 * untyped.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.ApiResponse;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface InviterApi {
    @POST("user/myinviter.do") Observable<ApiResponse<Object>> fetchInviter(@QueryMap Map<String, String> params);
}
