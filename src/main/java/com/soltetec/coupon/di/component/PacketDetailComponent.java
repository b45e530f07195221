package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.PacketDetailActivityModule;
import com.soltetec.coupon.rx.ActivityScope;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;

import dagger.Component;

/**
 * Backed by PacketDetailActivityModule, not PacketDetailModule; activity-scoped per built component.
 */
@ActivityScope
@Component(modules = {PacketDetailActivityModule.class})
public interface PacketDetailComponent {
    void inject(PacketDetailActivity activity);
}
