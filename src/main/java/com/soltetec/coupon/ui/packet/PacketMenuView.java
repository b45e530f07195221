/*
 * Callbacks PacketMenuPresenter uses, with one success method and one error method per request.
 * showVoicePacket also receives the type the caller passed to loadVoicePacket.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.model.domain.VoicePacket;

public interface PacketMenuView extends LoadingView2 {

    void showPacket(Packet packet);

    void showPacketDetail(UserPacketDetail detail);

    void showVoicePacket(VoicePacket packet, int type);

    void showPacketError();

    void showVoicePacketError();

    void showDetailError();

}
