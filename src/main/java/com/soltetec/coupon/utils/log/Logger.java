package com.soltetec.coupon.utils.log;

import android.util.Log;

/**
 * Level-filtered logging over android.util.Log. log() writes at INFO, d() and debug() at DEBUG; a
 * message is printed when its level is at least the level of the LoggerConfig given to init.
 */
public class Logger {

    private static final String DEFAULT_TAG = "coupon";

    private static LoggerConfig config = new LoggerConfig();

    public static void init(LoggerConfig loggerConfig) {
        config = loggerConfig;
    }

    public static void log(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    private static void print(int level, String tag, String msg) {
        if (level >= config.getLevel()) {
            Log.println(level, tag, String.valueOf(msg));
        }
    }
}
