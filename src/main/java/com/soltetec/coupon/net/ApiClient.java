package com.soltetec.coupon.net;

import com.soltetec.coupon.BuildConfig;
import com.soltetec.coupon.app.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the system property "api.base.url" when set (it
 * must end in "/"), otherwise "http://" + BuildConfig.API_BASE_URL. Bodies are read with Gson, so
 * typed ApiResponse<T> answers are filled field by field; calls return rx.Observable.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, Constants.HTTP_PREFIX + BuildConfig.API_BASE_URL);
    }

    public static synchronized <S> S createService(Class<S> serviceClass) {
        String baseUrl = getBaseUrl();
        // Rebuilt only when the setting changed since the last service was made.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(serviceClass);
    }
}
