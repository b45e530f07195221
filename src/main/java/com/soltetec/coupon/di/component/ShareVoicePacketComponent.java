/*
 * Fragment-scoped component over ShareModule, offering one inject method that fills the
 * dependencies of a ShareVoicePacketDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ShareModule.class)
public interface ShareVoicePacketComponent {
    void inject(ShareVoicePacketDialogFragment fragment);
}
