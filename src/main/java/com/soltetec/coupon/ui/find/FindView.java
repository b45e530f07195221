/*
 * Callbacks that FindPresenter uses to report results to the find screen, on top of LoadingView2.
 * Each request has a success method and, except checkVoicePacket, a failure method. The
 * coupon-list pair receives the request id back, and the packet successes carry the caller's
 * showDialog flag, with isOpen for the status check.
 */
package com.soltetec.coupon.ui.find;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.Coupon;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.PacketMoney;
import com.soltetec.coupon.model.domain.VoicePacket;

import java.util.List;

public interface FindView extends LoadingView2 {

    void getDataSucceed(List<Coupon> data, int id);

    void getDataFail(int id);

    void getCouponStatusSucceed(Packet data, boolean showDialog, boolean isOpen);

    void getCouponStatusFail();

    void getVoicePacketSucceed(Packet data);

    void getVoicePacketFail();

    void getPacketNewSucceed(PacketMoney data, boolean showDialog);

    void getPacketNewFail();

    void loginSucceed(LoginResp data);

    void loginFail();

    void checkVoicePacketSucceed(VoicePacket data);
}
