package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.share.ShareVoicePacketDetailDialogFragment;

import dagger.Component;

/**
 * Only members of ShareVoicePacketDetailDialogFragment are injected, even when a subclass is passed.
 */
@FragmentScope
@Component(modules = ShareModule.class)
public interface ShareVoicePacketDetailComponent {
    void inject(ShareVoicePacketDetailDialogFragment fragment);
}
