/*
 * Fragment-scoped component over ShareModule, offering one inject method that fills the
 * dependencies of a ShareNewDialogFragment.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.share.ShareNewDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ShareModule.class)
public interface ShareNewDialogComponent {
    void inject(ShareNewDialogFragment fragment);
}
