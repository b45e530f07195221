package com.soltetec.coupon.ui.search;

import com.soltetec.coupon.base.BaseView;
import com.soltetec.coupon.model.domain.SearchResult;

import java.util.List;

/**
 * Results callbacks for a search. The presenter calls exactly one of them per request.
 */
public interface SearchView extends BaseView{
    void getDataSucceed(List<SearchResult> list);

    void getDataFail();
}
