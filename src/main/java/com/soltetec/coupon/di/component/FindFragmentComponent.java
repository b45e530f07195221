/*
 * Declares a fragment-scoped Dagger component that builds its graph from the find and share
 * modules and injects FindFragment instances.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.FindModule;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.find.FindFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {FindModule.class, ShareModule.class})
public interface FindFragmentComponent {
    void inject(FindFragment fragment);
}
