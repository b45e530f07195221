package com.soltetec.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.bumptech.glide.request.target.ViewTarget;
import com.soltetec.coupon.server.StandInServer;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.SpUtils;
import com.soltetec.coupon.utils.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one server stand-in for the run, the app's base URL pointed at it, and a
 * wait that lets the io threads answer and the main looper deliver.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTest {
    protected static StandInServer server;
    /** The host device's ANDROID_ID (a real device always has one). */
    protected static final String ANDROID_ID = "5f1c3a9e7d2b4680";

    @Before
    public void pointAppAtServer() throws java.io.IOException {
        // Glide keeps the tag id of an app start in statics; the app (created lazily) starts anew.
        resetStatic(ViewTarget.class, "tagId", null);
        resetStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        // DeviceUtils2 keeps the device id in a static, and SpUtils the first app start's preferences:
        // each test is a new device, whose id the app looks up anew; nor is its first tap a fast click.
        resetStatic(DeviceUtils2.class, "deviceId", null);
        resetStatic(UiUtils.class, "lastClickTime", 0L);
        if (server == null) {
            server = StandInServer.start();
        }
        System.setProperty("api.base.url", server.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        SpUtils.putString("device_id", "");
    }

    /**
     * Takes the answers that the io threads still post for this test's screens, until the main looper
     * has stayed empty for 200 ms, so that none of them runs in the next test's start-up.
     */
    @After
    public void takeLateAnswers() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 200) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
    }

    /** Idles the main looper until the condition holds, failing after five seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void resetStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
