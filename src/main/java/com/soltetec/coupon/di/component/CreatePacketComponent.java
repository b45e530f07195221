/*
 * Fragment-scoped component over PacketListModule; inject fills a CreatePacketDialogFragment, and
 * DaggerCreatePacketComponent provides the implementation.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketListModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.CreatePacketDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {PacketListModule.class})
public interface CreatePacketComponent {
    void inject(CreatePacketDialogFragment fragment);
}
