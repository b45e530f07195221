/*
 * Callbacks the presenter uses to hand search results, or a failure, to the screen, on top of
 * LoadingView2.
 */
package com.soltetec.coupon.ui.search;

import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.SearchResult;

import java.util.List;

public interface SearchView extends LoadingView2{
    void getDataSucceed(List<SearchResult> list);

    void getDataFail();
}
