/*
 * Fragment-scoped component over VoiceDetailModule, offering one inject method that fills the
 * dependencies of a VoicePacketDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.VoiceDetailModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.voice.VoicePacketDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {VoiceDetailModule.class})
public interface VoicePacketComponent {
    void inject(VoicePacketDialogFragment fragment);
}
