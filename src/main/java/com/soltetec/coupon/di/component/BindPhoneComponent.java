/*
 * Fragment-scoped component over BindModule; inject fills a BindPhoneDialogFragment, with
 * DaggerBindPhoneComponent as the implementation.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.BindModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.bind.BindPhoneDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {BindModule.class})
public interface BindPhoneComponent {
    void inject(BindPhoneDialogFragment fragment);
}
