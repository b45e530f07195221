/*
 * Fragment-scoped component over VoiceModule, offering one inject method that fills the
 * dependencies of a UserVoicePacketDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.VoiceModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.voice.UserVoicePacketDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {VoiceModule.class})
public interface UserVoicePacketComponent {
    void inject(UserVoicePacketDialogFragment fragment);
}
