/*
 * Runs doInBackground on the shared ThreadPools fixed pool and hands its value to onResult through
 * UiUtils.post, showing an optional LoadingView2 while the work runs. A subclass supplies both
 * abstract methods and calls load, which starts one background task per call.
 */
package com.soltetec.coupon.sys;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.utils.UiUtils;

public abstract class AsyncLoader<T> {

    private LoadingView2 callback;

    public AsyncLoader() { this(null); }

    public AsyncLoader(LoadingView2 callback) { this.callback = callback; }

    /**
     * Each call queues a fresh LoadTask, so calling load twice runs doInBackground twice and
     * delivers two results.
     */
    public void load() {
        if (callback != null) {
            callback.showLoading("加载中");
        }
        ThreadPools.getPool().execute(new LoadTask());
    }

    protected abstract T doInBackground();
    protected abstract void onResult(T t);

    private class LoadTask implements Runnable {

        @Override
        public void run() {
            // A task that throws still posts: onResult gets null and the loading view is hidden.
            T loaded = null;
            try {
                loaded = doInBackground();
            } catch (RuntimeException e) {
                ThrowableExtension.printStackTrace(e);
            }
            final T result = loaded;
            UiUtils.post(() -> {
                onResult(result);
                if (callback != null) {
                    callback.hideLoading();
                }
            });
        }
    }
}
