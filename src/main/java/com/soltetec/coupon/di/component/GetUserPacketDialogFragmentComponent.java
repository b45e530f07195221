/*
 * Declares a fragment-scoped Dagger component that takes its bindings from PacketModule2 and
 * injects the members of GetUserPacketDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketModule2;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {PacketModule2.class})
public interface GetUserPacketDialogFragmentComponent {
    void inject(GetUserPacketDialogFragment fragment);
}
