/*
 * Activity-scoped component over PacketListModule2 whose inject fills a PacketDetailActivity;
 * DaggerPacketDetailComponent is its implementation.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketListModule2;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {PacketListModule2.class})
public interface PacketDetailComponent {
    void inject(PacketDetailActivity activity);
}
