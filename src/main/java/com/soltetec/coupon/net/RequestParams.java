/*
 * Collects query parameters and headers for an API call and produces a signed query map. The
 * constructor seeds the app type, a timestamp and the device id. Each add call writes its value
 * both to its own map and to allParams, so headers are signed too. Call getSignedParams only after
 * every add, because the signature reflects allParams at that moment.
 */
package com.soltetec.coupon.net;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.soltetec.coupon.utils.DeviceUtils2;

/*
参数签名方法：
将所有请求参数(包括公共参数&业务参数)按照key排序,拼接后作为签名.如参数
{"a":"a","b":"b","c":"c"},则签名字符串为AppKey&AppSecret&a=a&b=b&c=c.
这个签名字符串的MD5(小写十六进制)就是s参数的值,密钥不随请求发出.
*/
public class RequestParams {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    private String appKey;
    private String appSecret;
    private Map<String, String> queryParams;
    /**
     * Union of query and header entries that gets signed. A key used in both keeps whichever value
     * was added last. The s parameter is never added here, so it is not itself signed.
     */
    private Map<String, String> allParams;
    private Map<String, String> headers;

    public RequestParams(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        queryParams = new HashMap<>();
        allParams = new HashMap<>();
        addQuery("at", DeviceUtils2.getAppType());
        // Seconds since the epoch, truncated to int and fixed when the object is built, not when
        // it is signed.
        addQuery("t", String.valueOf((int) (System.currentTimeMillis() / 1000)));//time时间戳
        addQuery("uuid", DeviceUtils2.getDeviceId());
        headers = new HashMap<>();
    }

    public void addHeader(String key, Number value) {
        if (value != null) {
            addHeader(key, value.toString());
        }
    }

    public void addHeader(String key, String value) {
        // Unlike addQuery, an empty or blank header is kept, trimmed to an empty string, and
        // signed.
        if (value != null) {
            value = value.trim();
            headers.put(key, value);
            allParams.put(key, value);
        }
    }

    public void addQuery(String key, Number value) {
        if (value != null) {
            addQuery(key, value.toString());
        }
    }

    public void addQuery(String key, String value) {
        // Null and empty values are dropped. A blank value such as "  " passes this check and is
        // stored as an empty string after trimming.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        value = value.trim();
        queryParams.put(key, value);
        allParams.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Returns the live queryParams map itself with s set, so adds made later change it without
     * re-signing.
     */
    public Map<String, String> getSignedParams() {
        if (queryParams.containsKey("s")) {
            queryParams.remove("s");
        }
        queryParams.put("s", buildSignature());
        return queryParams;
    }

    private String buildSignature() {
        List<Map.Entry<String, String>> params= new ArrayList<>(allParams.entrySet());
        // String.compareTo orders by character code, so uppercase keys come before lowercase ones;
        // for example, "T" sorts before "at".
        Collections.sort(params, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        final StringBuilder builder=new StringBuilder();
        builder.append(appKey).append("&").append(appSecret);
        for (int i = 0; i < params.size(); i++) {
            builder.append("&").append(params.get(i).getKey()).append("=").append(params.get(i).getValue());
        }
        try {
            StringBuilder signature = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("utf-8"))) {
                signature.append(toHex(b));
            }
            return signature.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private String toHex(byte b) {
        char[] hs = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] c = new char[2];
        // The byte is sign-extended to an int, so the mask keeps only the high nibble. For -85
        // (0xAB) this gives 0xa, the low nibble below gives 0xb, and the result is "ab".
        c[0] = hs[(b >>> 4) & 0x0f];
        c[1] = hs[b & 0x0f];
        return new String(c);
    }
}
