package com.soltetec.coupon.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * Mainland China mobile number: 11 digits, a leading 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
