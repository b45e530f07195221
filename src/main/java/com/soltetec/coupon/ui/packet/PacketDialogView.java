/*
 * Callbacks PacketDialogPresenter uses for its three requests, with one success method and one
 * error method for each.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.Packet;

public interface PacketDialogView extends LoadingView2 {

    void showPacket(Packet packet);

    void showStatus(Integer result);

    void showResult(Object result);

    void showStatusError();

    void showPacketError();

    void showDetailError();

}
