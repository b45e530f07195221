// Stand-in for Tencent Bugly's Bugly: a crash reporting and upgrade service. Nothing is collected or sent here, so
// init has no effect (the served Bugly cannot run in this build: its classes fail the JDK 17 verifier).
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
