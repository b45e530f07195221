/*
 * Fragment-scoped component over InviterModule whose single inject call fills a
 * BindInviterDialogFragment; DaggerBindInviterComponent supplies the implementation.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.InviterModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {InviterModule.class})
public interface BindInviterComponent {
    void inject(BindInviterDialogFragment fragment);
}
