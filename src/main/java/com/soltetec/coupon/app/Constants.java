/*
 * Holds shared constants: API endpoint paths, preference and intent key names, action, activity,
 * request and coupon option codes, authorisation status strings, share-image paths and payment
 * type codes. None of them changes at run time, but the four image paths are computed from the
 * external storage root when the class is first loaded.
 */
package com.soltetec.coupon.app;

import android.os.Environment;

public class Constants {
  public static final String HTTP_PREFIX = "http://";
  public static final String HTTPS_PREFIX = "https://";
  public static final String PREFERENCE_NAME = "comm_preference";
  public static final String API_INFO = "/v1/info";
  public static final String API_SIGNUP_SMS = "/v1/signup_sms";//获取注册验证码
  public static final String API_SIGNUP = "/v1/signup"; //注册
  public static final String API_LOGIN = "/v1/login";//登录
  public static final String API_CHANGE_PASSWORD = "/v1/change_password";
  public static final String API_RESET_PASSWORD_SMS = "/v1/reset_password_sms"; //获取重设密码验证码
  public static final String API_RESET_PASSWORD = "/v1/reset_password";
  public static final String API_LAZY_UPDATE = "/v1/lazy_update";//惰性更新
  public static final String KEY_TITLE = "title";
  public static final String KEY_URL = "url";
  public static final String KEY_AMOUNT = "amount";
  /**
   * Action codes 1 to 3 share no value with the activity ids (100 to 102), request codes (201 to
   * 203) or coupon options (205 and 206).
   */
  public static final int ACTION_GET_COUPON = 1;
  public static final int ACTION_SHOPPING = 2;
  public static final int ACTION_SHARE = 3;
  public static final int ACTIVITY_ID_HOME = 100;
  public static final int ACTIVITY_ID_GOODS_DIALOG = 101;
  public static final int ACTIVITY_ID_COUPON_DIALOG = 102;
  public static final int REQUEST_CODE_PACKET_LIST = 201;
  public static final int REQUEST_CODE_AD = 202;
  public static final int REQUEST_CODE_HOME = 203;
  public static final int COUPON_OPT_RECEIVE = 205;
  public static final int COUPON_OPT_USE = 206;
  //auth_status
  public static final String AUTH_VERIFIED = "verified";
  public static final String AUTH_VERIFYING = "verifying";
  public static final String AUTH_VERIFY_FAILED = "verify_failed";
  /**
   * These file names stay private; callers use the full paths built from them below.
   */
  private static final String BASE_SHARE_PIC = "base_share_pic.png";
  private static final String SHARE_PIC = "share_pic.png";
  private static final String BASE_VOICE_SHARE_PIC = "base_voice_share_pic.png";
  private static final String VOICE_SHARE_PIC = "voice_share_pic.png";
  //图片存储路径
  public static final String BASE_SHARE_PIC_PATH = Environment.getExternalStorageDirectory() + "/" + BASE_SHARE_PIC;
  public static final String SHARE_PIC_PATH = Environment.getExternalStorageDirectory() + "/" + SHARE_PIC;
  public static final String BASE_VOICE_SHARE_PIC_PATH = Environment.getExternalStorageDirectory() + "/" + BASE_VOICE_SHARE_PIC;
  public static final String VOICE_SHARE_PIC_PATH = Environment.getExternalStorageDirectory() + "/" + VOICE_SHARE_PIC;
  /**
   * Values 100 and 101 equal ACTIVITY_ID_HOME and ACTIVITY_ID_GOODS_DIALOG, so these payment codes
   * cannot be told apart from those ids if both kinds reach one switch.
   */
  public static final int PAY_TYPE_SHARE_FEE = 100;
  public static final int PAY_TYPE_GET_COUPON = 101;
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";

}
