/*
 * Callbacks that CreatePacketPresenter uses to report a created packet or a load failure, on top
 * of LoadingView2.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.UserPacket;

public interface CreatePacketView extends LoadingView2 {
    void showUserPacket(UserPacket data);

    void showLoadError();
}
