/*
 * Callbacks PacketDetailPresenter uses to show a packet or its detail, a packet-unavailable
 * message taken from an API error, or a generic load failure.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.model.domain.UserPacketDetail;

public interface PacketDetailView extends LoadingView2 {

    void showUserPacket(UserPacket packet);

    void showUserPacketDetail(UserPacketDetail detail);

    void showPacketUnavailable(String message);

    void showLoadError();
}
