/*
 * Reusable compose() transformers that subscribe on a chosen scheduler and observe on the Android
 * main thread. Each is a single shared raw-typed instance. The generic getters cast it to the
 * caller's element type, which holds because the lambdas change only threading, never items.
 */
package com.soltetec.coupon.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerTransformers {
    /**
     * Trampoline queues work on the subscribing thread itself, so only delivery moves to the main
     * thread.
     */
    private static final Observable.Transformer trampolineScheduler =
            o -> ((Observable) o).subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread());
    /**
     * newThread starts a fresh thread for each subscription.
     */
    private static final Observable.Transformer newThreadScheduler =
            o -> ((Observable) o).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    /**
     * Computation uses a fixed pool sized to the CPU count, meant for non-blocking work.
     */
    private static final Observable.Transformer computationScheduler =
            o -> ((Observable) o).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    /**
     * io uses a growing, cached thread pool suited to blocking calls such as network or disk.
     */
    private static final Observable.Transformer ioScheduler =
            o -> ((Observable) o).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> computation() {
        return (Observable.Transformer<T, T>) computationScheduler;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> io() {
        return (Observable.Transformer<T, T>) ioScheduler;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> newThread() {
        return (Observable.Transformer<T, T>) newThreadScheduler;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> trampoline() {
        return (Observable.Transformer<T, T>) trampolineScheduler;
    }
}
