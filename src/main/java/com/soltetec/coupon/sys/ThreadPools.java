/*
 * Lazily creates two fixed-size executors shared across the app: a normal pool of CPU count plus
 * one threads and a large pool of twice the CPU count. Each getter uses double-checked locking on
 * a volatile field with its own lock object, so concurrent first calls build only one pool. The
 * instance methods remove, contains and shutdown act on the normal pool only.
 */
package com.soltetec.coupon.sys;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPools {

    private static volatile ThreadPoolExecutor mPool = null;
    private static final Object mPoolLock = new Object();
    private static volatile ThreadPoolExecutor mLargePool = null;
    private static final Object mLargePoolLock = new Object();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, POOL_SIZE is 5 and LARGE_POOL_SIZE is 8.
     */
    private static final int POOL_SIZE = CPU_COUNT + 1;
    private static final int LARGE_POOL_SIZE = CPU_COUNT * 2;

    /**
     * create a fixed size thread pool
     *
     * @return thread pool
     */
    public static ExecutorService getPool() {
        if (mPool == null) {
            synchronized (mPoolLock) {
                if (mPool == null) {
                    mPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(POOL_SIZE);
                }
            }
        }
        return mPool;
    }

    /**
     * create a pool whose size is bigger than CPU_COUNT's
     *
     * @return large pool
     */
    public static ExecutorService getLargePool() {
        if (mLargePool == null) {
            synchronized (mLargePoolLock) {
                if (mLargePool == null) {
                    mLargePool = (ThreadPoolExecutor) Executors.newFixedThreadPool(LARGE_POOL_SIZE);
                }
            }
        }
        return mLargePool;
    }

    public synchronized void remove(Runnable task) {
        if (mPool != null && !mPool.isShutdown() && !mPool.isTerminating()) {
            // Only tasks still waiting in the queue can be removed. A task handed to submit is
            // wrapped in a FutureTask and will not equal the original Runnable.
            mPool.getQueue().remove(task);
        }
    }

    public synchronized boolean contains(Runnable task) {
        return mPool != null && !mPool.isShutdown() && !mPool.isTerminating()
                && mPool.getQueue().contains(task);
    }

    public void shutdown() {
        if (mPool != null && !mPool.isShutdown() && !mPool.isTerminating()) {
            mPool.shutdown();
        }
    }
}
