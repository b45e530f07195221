/*
 * Generic envelope holding an integer code, a payload of type T and a message.
 */
package com.soltetec.coupon.model.domain;

public class ApiResponse<T> {
    public int code;
    public T data;
    public String message;
}
