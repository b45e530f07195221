/*
 * Reports device and app details, mostly by reading system services through UiUtils' context.
 * getDeviceId is the only method that keeps state: it returns the value cached in a static field
 * or stored in SpUtils under device_id, and otherwise walks a fallback chain of IMEI, Wi-Fi MAC
 * and ANDROID_ID. The other methods read system values, return fixed strings, build random strings
 * or check installed packages.
 */
package com.soltetec.coupon.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.soltetec.coupon.sys.ActivityStack;

/**
 * 设备信息工具类
 */
public class DeviceUtils2 {
    /**
     * 设备类型：android
     */
    private static final String PLATFORM = "android";

    /**
     * Cached result of getDeviceId; null or empty until a lookup succeeds.
     */
    private static String deviceId;
    private static final String DEVICE_ID_KEY = "device_id";

    /**
     * 获取设备id，依次尝试缓存、IMEI（需权限）、MAC地址、ANDROID_ID
     *
     * @return 设备id，均获取不到时返回null
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = SpUtils.getString(DEVICE_ID_KEY, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // The permission check uses the activity from ActivityStack.peek() as its Context, while
        // the system services are reached through UiUtils' context.
        int checkSelfPermission = ContextCompat.checkSelfPermission(ActivityStack.peek(), Manifest.permission.READ_PHONE_STATE);
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            deviceId = ((TelephonyManager) UiUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        }

        // An all-zero or "0" IMEI counts as missing and falls through to the MAC address.
        if (TextUtils.isEmpty(deviceId) || "000000000000000".equals(deviceId) || "0".equals(deviceId)) {

            deviceId = ((WifiManager) UiUtils.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        }

        // Android 6 and later answer every app with the same placeholder MAC, which is no id either.
        if (TextUtils.isEmpty(deviceId) || "02:00:00:00:00:00".equals(deviceId)) {
            deviceId = Settings.Secure.getString(
                    UiUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        }

        // Only a non-empty id is stored, so a failed lookup is tried again on the next call rather
        // than remembered.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        SpUtils.putString(DEVICE_ID_KEY, deviceId);
        return deviceId;
    }

    /**
     * 获取设备MAC地址
     *
     * @return 返回MAC地址
     */
    public static String getMacAddress() {
        return ((WifiManager) UiUtils.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    public static String getWifiSsid() {
        return ((WifiManager) UiUtils.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
    }

    /**
     * 获取像素信息
     *
     * @return 分辨率（高x宽）
     */
    public static String getScreenResolution() {
        DisplayMetrics dm = UiUtils.getContext().getResources().getDisplayMetrics();
        // Height comes first, and both values follow the current orientation: a portrait 1080x1920
        // screen gives "1920x1080".
        return dm.heightPixels + "x" + dm.widthPixels;
    }

    /**
     * 获取Android系统版本
     *
     * @return Android系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取APP类型，用于区分App
     *
     * @return app类型
     */
    public static String getAppType() {
        return "coupon";
    }

    /**
     * 获取App版本号，如3.1.0
     *
     * @return App版本号
     */
    public static String getAppVersion() {
        return "3.1.0";
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备类型
     *
     * @return 平台名字，此处为Android
     */
    public static String getPlatformName() {
        return PLATFORM;
    }

    /**
     * 获取指定位数的随机字符串（小写字母和数字）
     *
     * @param length 位数
     * @return 指定位数的随机字符串
     */
    public static String generateRandomString(int length) {
        // Each character is drawn uniformly from 36 symbols with java.util.Random, so 8 characters
        // give 36^8 possible strings; a length of zero or less gives an empty string.
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        final String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            buf.append(str.charAt(random.nextInt(str.length())));
        }
        return buf.toString();
    }

    /**
     * 验证应用是否已安装
     *
     * @param context     context
     * @param packageName 应用包名
     * @return 安装则为true，否则false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Checks for an exact package name among those returned with no flags; a null list leaves
        // the result false.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> installedPackages = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String temp = packageInfos.get(i).packageName;
                installedPackages.add(temp);
            }
        }

        return installedPackages.contains(packageName);
    }
}
