/*
 * Declares an empty class with no fields or methods.
 */
package com.soltetec.coupon.model.event;

public class PacketSummary {
}
