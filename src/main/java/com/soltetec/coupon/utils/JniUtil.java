/*
 * Exposes the native sign function, loading kkylib when the class initializes.
 */
package com.soltetec.coupon.utils;

public class JniUtil {
    static {
        System.loadLibrary("kkylib");
    }

    public static native String sign(String body);
}
