/*
 * Static helpers that read and write values in a single private preferences file named config. The
 * preferences and one shared editor are created when the class loads, so UiUtils.getContext() must
 * already return a usable context by then. Every put applies its change at once.
 */
package com.soltetec.coupon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

//SharedPreferences操作对象
public class SpUtils {
    //设置的文件名
    private static final String prefsName = "config";
    //存放数据都对象
    private static SharedPreferences prefs= UiUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    //编辑对象
    private static Editor editor=prefs.edit();

    //存
    public static void putString(String key,String value){
        // A null value is ignored, leaving any stored string untouched.
        if (value!=null){
            editor.putString(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public static void putDouble(String key, double value) {
        // Stored as a float, so precision beyond float is lost; read it back with getFloat.
        editor.putFloat(key, (float) value).apply();
    }

    //取
    public static String getString(String key,String defaultValue){
        // defaultValue is returned when the key is absent.
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
