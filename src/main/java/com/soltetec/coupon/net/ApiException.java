package com.soltetec.coupon.net;

/**
 * A server answer whose code is not 0; getMessage() is the server's message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
