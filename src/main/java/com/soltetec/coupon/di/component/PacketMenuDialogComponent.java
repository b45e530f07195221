/*
 * Fragment-scoped component built on PacketModule, declaring one inject method that fills the
 * dependencies of a PacketMenuDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.PacketMenuDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {PacketModule.class})
public interface PacketMenuDialogComponent {
    void inject(PacketMenuDialogFragment fragment);
}
