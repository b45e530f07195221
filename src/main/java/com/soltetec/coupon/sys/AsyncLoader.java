package com.soltetec.coupon.sys;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.utils.UiUtils;

/**
 * Runs doInBackground on the shared thread pool, then delivers the result through UiUtils.post2.
 */
public abstract class AsyncLoader<T> {

    private LoadingView2 callback;

    public AsyncLoader() { this(null); }

    public AsyncLoader(LoadingView2 callback) { this.callback = callback; }

    public void load() {
        if (callback != null) {
            // The loading view is shown before the task is queued and hidden only after onResult.
            callback.showLoading("加载中");
        }
        LoadTask task = new LoadTask();
        ThreadPools.getPool().execute(task);
    }

    protected abstract T doInBackground();
    protected abstract void onResult(T t);

    private T result;

    private class LoadTask implements Runnable {

        @Override
        public void run() {
            // If this throws, nothing is posted, so hideLoading is never called.
            result = doInBackground();
            UiUtils.post2(() -> {
                onResult(result);
                if (callback != null) {
                    callback.hideLoading();
                }
            });
        }
    }
}
