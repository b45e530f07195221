/*
 * View contract for the packet detail activity that adds nothing beyond LoadingView2.
 */
package com.soltetec.coupon.ui.packet;

import com.soltetec.coupon.base.LoadingView2;

public interface PacketDetailActivityView extends LoadingView2 {

}
