// Stand-in for the Xiaomi push SDK's client class (obfuscated as com.xiaomi.mipush.sdk.e in the app's code): push
// registration. There is no push service here, so registering has no effect.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class e {

    private e() {
    }

    /** Registers the app for push messages with its push app id and key. */
    public static void a(Context context, String appId, String appKey) {
    }
}
