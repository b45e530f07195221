/*
 * Fragment-scoped component over ShareModule, with a single inject method that fills a
 * ShareDialogFragment's dependencies.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.share.ShareDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ShareModule.class)
public interface ShareDialogComponent {
    void inject(ShareDialogFragment fragment);
}
