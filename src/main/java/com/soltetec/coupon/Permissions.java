/*
 * Holds one custom permission name as a nested string constant.
 */
package com.soltetec.coupon;

public final class Permissions {
    public static final class MiPushPermission {
        public static final String MIPUSH_RECEIVE = "com.soltetec.coupon.permission.MIPUSH_RECEIVE";
    }
}
