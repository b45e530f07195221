/*
 * Fragment-scoped component built on PacketDetailModule, declaring one inject method that fills
 * the dependencies of a PacketDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketDetailModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.PacketDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {PacketDetailModule.class})
public interface PacketDialogComponent {
    void inject(PacketDialogFragment fragment);
}
