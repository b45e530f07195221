// Stand-in for TalkingData's TCAgent: a usage and crash reporting service. Nothing is collected or sent here, so
// every call has no effect (LOG_ON is only kept).
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {

    public static boolean LOG_ON = false;

    private TCAgent() {
    }

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
