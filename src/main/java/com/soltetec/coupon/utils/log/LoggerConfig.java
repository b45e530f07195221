package com.soltetec.coupon.utils.log;

import android.util.Log;

/**
 * Settings for Logger: the lowest android.util.Log level that is printed (Log.ASSERT prints only
 * assert-level messages, which Logger never writes).
 */
public class LoggerConfig {

    private int level = Log.VERBOSE;

    public LoggerConfig setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }
}
