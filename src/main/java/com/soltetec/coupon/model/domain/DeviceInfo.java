/*
 * Holds a single public string field, uuid, describing a device.
 */
package com.soltetec.coupon.model.domain;

public class DeviceInfo {
    public String uuid;
}
