package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.BaseView;
import com.soltetec.coupon.model.domain.UserPacketDetail;

public interface UserVoicePacketView extends BaseView {

    void onDetailLoaded(UserPacketDetail packetDetail);

    void onDetailError();
}
