/*
 * Wraps one UserPacketDetail that is set in the constructor and can only be read afterwards.
 */
package com.soltetec.coupon.model.event;

import com.soltetec.coupon.model.domain.UserPacketDetail;

public class PacketDetailHolder {
    private UserPacketDetail detail;

    public PacketDetailHolder(UserPacketDetail detail) {
        this.detail = detail;
    }

    public UserPacketDetail getDetail() {
        return detail;
    }
}
