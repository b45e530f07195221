/*
 * Builds a request signature. Parameters are sorted by key and joined as key=value pairs with
 * ampersands. That string is wrapped between a fixed prefix and suffix string and hashed with MD5
 * into 32 lowercase hex characters. sign relies on buildQuery without URL encoding and on md5 for
 * the hex digest.
 */
package com.soltetec.coupon.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class SignUtils {

    // 参数按key排序拼接后，首尾加上密钥再取MD5
    public static String sign(Map<String, String> paramsMap) {
        String paramSecret = "YOUR_SIGN_SECRET_PREFIX";
        String paramApp = "YOUR_SIGN_SECRET_SUFFIX";
        // Sorting by key makes the signed string independent of the caller's map order; a TreeMap
        // passed in is used as is, with its own ordering.
        if (!(paramsMap instanceof TreeMap)) {
            paramsMap = new TreeMap<>(paramsMap);
        }
        // A null charset puts values into the signed string raw, e.g. {b=2, a=1} becomes a=1&b=2.
        String dpsStr = buildQuery(paramsMap, null);
        try {
            return md5(new StringBuilder(paramSecret).append(dpsStr).append(paramApp).toString().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String buildQuery(Map params, String charset) {
        if (params.size() == 0) {
            return "";
        } else {
            StringBuilder query = new StringBuilder();
            Iterator iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                // An array value repeats the key once per element, e.g. tag=[x, y] gives
                // tag=x&tag=y; any other value is cast to String.
                if (entry.getValue() instanceof String[]) {
                    String[] values = (String[]) entry.getValue();
                    int length = values.length;

                    for (int i = 0; i < length; ++i) {
                        String paramValue = values[i];
                        if (charset != null) {
                            try {
                                // If the charset is not supported, the value is kept unencoded.
                                paramValue = URLEncoder.encode(paramValue, charset);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        query.append(entry.getKey()).append("=").append(paramValue).append("&");
                    }
                } else {
                    String value = (String) entry.getValue();
                    if (charset != null) {
                        try {
                            value = URLEncoder.encode(value, charset);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    query.append(entry.getKey()).append("=").append(value).append("&");
                }
            }

            // Drops the trailing ampersand left by the last pair.
            if (query.toString().endsWith("&")) {
                query.deleteCharAt(query.length() - 1);
            }

            return query.toString();
        }
    }

    private static String md5(byte[] source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source);
            source = digest.digest();
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < source.length; ++i) {
                int b = source[i];
                // Converts the signed byte to 0..255, e.g. -1 becomes 255 and prints as ff.
                if (b < 0) {
                    b += 256;
                }

                // Pads single-digit values, e.g. 10 prints as 0a, so each byte always takes two
                // hex characters.
                if (b < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(b));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
