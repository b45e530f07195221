package com.soltetec.coupon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.soltetec.coupon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "3.1.0";
  public static final String API_BASE_URL = "api.sample.example/";
  public static final String PRODUCT = "coupon";
  public static final Boolean LOG_ENABLED = false;
}
