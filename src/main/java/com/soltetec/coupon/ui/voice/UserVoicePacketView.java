/*
 * Callbacks through which UserVoicePacketPresenter reports a loaded packet detail or a failed
 * load.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.UserPacketDetail;

public interface UserVoicePacketView extends LoadingView2 {

    void onDetailLoaded(UserPacketDetail packetDetail);

    void onDetailError();
}
