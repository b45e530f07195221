/*
 * Guards user input: a static timestamp throttles repeated clicks, and two overloads show a toast
 * and return true when the text is empty.
 */
package com.soltetec.coupon.utils;

import android.text.TextUtils;

/**
 * 验证相关工具类
 *
 */
public class ValidationUtils {
    /**
     * Time of the last accepted click, shared by every caller, so taps on different buttons within
     * 500 ms also count as fast.
     */
    private static long lastClickTime;

    /**
     * 验证是否快速点击
     *
     * @return 是则返回true
     */
    public static boolean isFastClick() {
        boolean isFast = false;
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        // A rejected click leaves the timestamp alone, so the window runs from the last accepted
        // click: clicks at 0, 300 and 600 ms are accepted, rejected and accepted. A zero or
        // negative interval counts as not fast.
        if (0 < intervalTime && intervalTime < 500) {
            isFast = true;
        } else {
            lastClickTime = currentTime;
        }
        return isFast;
    }

    /**
     * 验证输入内容是否为空，为空则toast提示
     *
     * @param content 输入内容
     * @param hint    toast提示内容
     * @return 内容为空，则返回true
     */
    public static boolean toastIfEmpty(String content, String hint) {
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast(hint);
            return true;
        }
        return false;
    }

    /**
     * 验证输入内容是否为空，为空则toast提示
     *
     * @param content 输入内容
     * @param hint    toast提示内容的资源id
     * @return 内容为空，则返回true
     */
    public static boolean toastIfEmpty(String content, int hint) {
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast(UiUtils.getString(hint));
            return true;
        }
        return false;
    }
}
