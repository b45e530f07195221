/*
 * Fragment-scoped component built on SearchModule, with a single inject method that fills a
 * SearchFragment's dependencies.
 */
package com.soltetec.coupon.di.component;

import com.soltetec.coupon.di.SearchModule;
import com.soltetec.coupon.rx.FragmentScope;
import com.soltetec.coupon.ui.search.SearchFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {SearchModule.class})
public interface SearchComponent {
    void inject(SearchFragment fragment);
}
