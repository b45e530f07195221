package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.GetUserPacketModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment;

import dagger.Component;

/**
 * Bindings come only from GetUserPacketModule, with FragmentScope-scoped ones kept per component
 * instance.
 */
@FragmentScope
@Component(modules = {GetUserPacketModule.class})
public interface GetUserPacketComponent {
    void inject(GetUserPacketDialogFragment fragment);
}
