/*
 * Callbacks that VoicePacketPresenter uses to send a fetched packet, a verified amount, or the
 * failure of either request back to the dialog.
 */
package com.soltetec.coupon.ui.voice;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.Packet;

public interface VoicePacketView extends LoadingView2 {
    void onVerifySuccess(Integer amount);

    void onPacketLoaded(Packet packet);

    void onRequestError();

    void onVerifyError();
}
