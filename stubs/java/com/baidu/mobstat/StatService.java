// Stand-in for Baidu Mobile Statistics' StatService: a usage-reporting service. Nothing is collected or sent here,
// so every call has no effect.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {

    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
