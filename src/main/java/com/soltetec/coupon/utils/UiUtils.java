/*
 * Static shortcuts for UI work through the application instance from AssistantApp: resource and
 * layout access, dp and px conversion, screen and status bar sizes, main-thread checks and
 * posting, click debouncing and toasts. Thread checks compare the current thread id with the main
 * thread id that AssistantApp reports. Work from other threads is posted through its main handler.
 * The toasts and the window manager are kept in static fields and reused across calls.
 */
package com.soltetec.coupon.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.soltetec.coupon.app.AssistantApp;

public class UiUtils {

    public static Context getContext() {
        return AssistantApp.getInstance();
    }

    /**
     * 获取主线程
     */
    public static Thread getMainThread() {
        return AssistantApp.getMainThread();
    }

    public static long getMainThreadId() {
        return AssistantApp.getMainThreadId();
    }

    /**
     * Time of the last click that isFastClick accepted; it starts at zero, so the first call is
     * never fast.
     */
    private static long lastClickTime;

    // 距上次有效点击不足500ms视为快速点击
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Only an accepted click moves the mark: taps at 1000, 1300 and 1600 ms return false,
        // true, false, since 1600 is 600 ms after 1000.
        if ((currentClickTime - lastClickTime) >= 500) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * dp转px
     */
    public static int dp2px(int dp) {
        //1 获取设备密度
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for positive values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(int px) {
        //1 获取设备密度
        float density = getContext().getResources().getDisplayMetrics().density;
        // Same rounding, e.g. 100 px at density 2.75 gives 36.4 + 0.5, so 36 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取主线程的handler
     */
    public static Handler getMainHandler() {
        return AssistantApp.getMainHandler();
    }

    /**
     * 延迟在主线程执行runnable
     */
    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 在主线程执行runnable
     */
    public static boolean post(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    /**
     * 移除任务
     */
    public static void removeCallbacks(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }


    /**
     * 加载布局文件
     */
    public static View inflate(int layoutId) {
        // No parent is passed, so the root's layout parameters from XML are not applied until the
        // view is added somewhere.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /**
     * 获取resource
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取文字
     */
    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * 获取文字数组
     */
    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    /**
     * 获取dimens
     */
    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * 获取图片
     */
    public static Drawable getDrawable(int resId) {
        // From Android M the Context form is used; older releases use the Resources call without a
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getDrawable(resId);
        } else {
            return getResources().getDrawable(resId);
        }
    }

    /**
     * 获取颜色选择器
     */
    public static ColorStateList getColorStateList(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColorStateList(resId);
        } else {
            return getResources().getColorStateList(resId);
        }
    }

    /**
     * 获取颜色
     */
    public static int getColor(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(resId);
        } else {
            return getContext().getResources().getColor(resId);
        }
    }

    public static boolean isMainThread() {
        return android.os.Process.myTid() == getMainThreadId();
    }

    public static void runOnUiThread(Runnable runnable) {
        // 判断是否运行在主线程
        if (isMainThread()) {
            runnable.run();
        } else {
            // 如果不是就使用hander让其运行在主线程中
            post(runnable);
        }
    }

    public static void showToast(int strId) {
        String string = getString(strId);
        showToast(string);
    }

    public static void showToast(final String string) {
        // Toasts are shown on the main thread, so calls from other threads are posted to the main
        // handler.
        if (isMainThread()) {
            showShortToast(string);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showShortToast(string);
                }
            });
        }
    }

    private static Toast shortToast;


    /**
     * One Toast is created lazily and reused; later calls only change its text and show it again.
     */
    private static void showShortToast(String string) {
        if (shortToast == null) {
            shortToast = Toast.makeText(getContext(), string, Toast.LENGTH_SHORT);
        }
        shortToast.setText(string);
        shortToast.show();
    }

    private static Toast longToast;

    /**
     * Runs on the calling thread, with no switch to the main thread, and keeps its own reused
     * Toast separate from the short one.
     */
    public static void showLongToast(String string) {
        if (longToast == null) {
            longToast = Toast.makeText(getContext(), string, Toast.LENGTH_LONG);
        }
        longToast.setText(string);
        longToast.show();
    }

    private static WindowManager windowManager;

    public static int getScreenWidth() {
        return getWindowSize().x;
    }

    public static int getScreenHeight() {
        return getWindowSize().y;
    }

    private static Point getWindowSize() {
        // The WindowManager is looked up once and cached; the size is read fresh on each call.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's status bar height dimension by name; getIdentifier returns 0
        // when it is not found, which gives a height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

}
