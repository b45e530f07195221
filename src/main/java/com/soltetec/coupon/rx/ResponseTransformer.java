/*
 * Unwraps ApiResponse streams. Work is subscribed on the IO scheduler, and results are delivered
 * on the Android main thread.
 */
package com.soltetec.coupon.rx;

import com.soltetec.coupon.model.domain.ApiResponse;
import com.soltetec.coupon.net.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResponseTransformer<T> implements Observable.Transformer<ApiResponse<T>, T> {
    @Override
    public Observable<T> call(Observable<ApiResponse<T>> observable) {
        return observable
                .map(response -> {
                    // Code 0 emits data as is, even null. Any other code, such as 401, throws an
                    // ApiException carrying that code and message, which map turns into onError.
                    if (response.code == 0) {
                        return response.data;
                    }

                    throw new ApiException(response.code, response.message);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
