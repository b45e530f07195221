package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.BaseView;
import com.soltetec.coupon.model.domain.Packet;

public interface VoicePacketView extends BaseView {
    void onVerifySuccess(Integer amount);

    void onPacketLoaded(Packet packet);

    void onRequestError();

    void onVerifyError();
}
