/*
 * Agency profile, agency messages and social share data are read with GET requests, and every
 * parameter goes into the URL query.
 */
package com.soltetec.coupon.model.api;

import com.soltetec.coupon.model.domain.AgencyInfo;
import com.soltetec.coupon.model.domain.AgencyMessage;
import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.model.domain.Share;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AgencyApi {
    @GET("agency/my.do")
    Observable<ApiResponse<AgencyInfo>> fetchAgencyInfo(@QueryMap Map<String, String> params);

    /**
     * The payload comes back as a list of messages inside the ApiResponse.
     */
    @GET("agency/msg.do")
    Observable<ApiResponse<List<AgencyMessage>>> fetchAgencyMessages(@QueryMap Map<String, String> params);

    /**
     * Same path and return type as fetchSocialShare in ShareReportApi and PacketQueryApi.
     */
    @GET("user/social.do")
    Observable<ApiResponse<Share>> fetchSocialShare(@QueryMap Map<String, String> params);
}
