package com.soltetec.coupon.find;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetec.coupon.AppTest;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.search.SearchFragment;
import com.soltetec.coupon.ui.splash.SplashActivity;
import com.soltetec.coupon.utils.DeviceUtils2;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Starts the app from SplashActivity as a new device (fresh IMEI, so a fresh user on the server stand-in). */
abstract class TabsTest extends AppTest {
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;
    protected String uid;

    protected void startApp() {
        launch();
        awaitLogin();
    }

    /** Splash (phone-state permission held) and, a second later, Home, which sends its login. */
    protected void launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setDeviceId(String.valueOf(System.nanoTime()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
        home = controller.get();
    }

    /** Waits until the session holds the server's user of this device. */
    protected void awaitLogin() {
        String imei = DeviceUtils2.getDeviceId();
        await(() -> server.uidOfImei(imei) != null && server.uidOfImei(imei).equals(UserSession.getUserId()));
        uid = UserSession.getUserId();
    }

    @After
    public void closeHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Home's tab of this type, once it is there with its view. */
    protected <F extends Fragment> F tab(Class<F> type) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps a tab of the bottom bar (0 Find, 1 Search, 2 Service). */
    protected void selectTab(int position) {
        click(((ViewGroup) home.findViewById(R.id.tab)).getChildAt(position));
    }

    /** Types the keyword into the Search tab's field and taps its search button. */
    protected void searchFor(String keyword) {
        View page = tab(SearchFragment.class).getView();
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        click(page.findViewById(R.id.btn_search));
    }

    /** A tap on a view (down and up at its centre), as a finger gives it. */
    protected static void touch(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A click after a pause, since the app drops clicks that follow each other within 500 ms. */
    protected static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pull to refresh: a downward drag from the top of the list. */
    protected static void pull(ViewGroup swipeRefresh) {
        float x = swipeRefresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 20 + i * 40, 0));
        }
        swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 420, 0));
        // Robolectric runs the spinner's settle animation but draws no frame, and the frame that ends a View
        // animation is what calls its View.onAnimationEnd (here: the refresh listener); that call is made here.
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(swipeRefresh.getChildAt(swipeRefresh.getChildAt(0) instanceof RecyclerView ? 1 : 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first catalogue entry with (or without) a coupon. */
    protected static Map<String, Object> firstEntry(boolean withCoupon) {
        for (Map<String, Object> c : catalogue()) {
            if (((Number) c.get("quanPrice")).intValue() > 0 == withCoupon) {
                return c;
            }
        }
        throw new AssertionError("no such entry");
    }

    /** The stand-in's coupon catalogue, as the server reads it. */
    protected static List<Map<String, Object>> catalogue() {
        return new Gson().fromJson(new InputStreamReader(TabsTest.class.getResourceAsStream("/coupons.json"),
                StandardCharsets.UTF_8), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }
}
