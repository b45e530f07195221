/*
 * Presenter for the packet detail activity that only stores the view and RedPacketApi it is built
 * with and sends no requests of its own.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.BasePresenter;
import com.soltetec.coupon.model.api.RedPacketApi;

import javax.inject.Inject;

public class PacketDetailActivityPresenter extends BasePresenter {

    private PacketDetailActivityView view;
    private RedPacketApi model;

    @Inject
    public PacketDetailActivityPresenter(PacketDetailActivityView view, RedPacketApi model) {
        this.view = view;
        this.model = model;

    }

}
