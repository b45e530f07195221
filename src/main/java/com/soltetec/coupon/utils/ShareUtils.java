package com.soltetec.coupon.utils;

import android.app.Activity;

import com.soltetec.coupon.wxapi.WXShareHelper;

/**
 * Shares a picture file to WeChat through WXShareHelper.shareImageToWX (its image-file form); the
 * string resource is the message title and description.
 * <ul>
 * <li>INSTANCE.shareImage: to a WeChat chat (friend), the plain share of a picture;</li>
 * <li>ShareHelper.shareToFriend: to a WeChat chat (friend);</li>
 * <li>ShareHelper.shareToTimeline: to the WeChat timeline (朋友圈).</li>
 * </ul>
 * The former ShareHelper.shareImageToFriend / shareImageToFriendCircle(Context, ...) callers use
 * shareToFriend / shareToTimeline: their context is the host activity.
 */
public enum ShareUtils {
    INSTANCE;

    /** WXShareHelper's selector for an image given as a file path (its IMAGE_FILE). */
    private static final int IMAGE_FILE = 2;

    public void shareImage(Activity activity, int strRes, String path) {
        shareImageFile(activity, WXShareHelper.SHARE_TO_SESSION, strRes, path);
    }

    private static boolean shareImageFile(Activity activity, int target, int strRes, String path) {
        String text = activity.getString(strRes);
        return WXShareHelper.getInstance().shareImageToWX(target, IMAGE_FILE, 0, path, text, text);
    }

    public static class ShareHelper {

        public static void shareToFriend(Activity activity, int strRes, String path) {
            shareImageFile(activity, WXShareHelper.SHARE_TO_SESSION, strRes, path);
        }

        public static void shareToTimeline(Activity activity, int strRes, String path) {
            shareImageFile(activity, WXShareHelper.SHARE_TO_TIMELINE, strRes, path);
        }
    }
}
