// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeCallback: the outcome of a page opened with AlibcTrade.show.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {

    /** A cart or payment made on the opened page. */
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
