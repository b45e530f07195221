package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.BaseView;

/**
 * Adds nothing beyond BaseView. It is a distinct type so this screen's view can be bound and
 * injected on its own.
 */
public interface PacketDetailActivityView extends BaseView {

}
