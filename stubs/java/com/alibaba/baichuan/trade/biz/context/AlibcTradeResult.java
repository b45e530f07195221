// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeResult: what AlibcTradeCallback.onTradeSuccess receives.
// Plain public fields; whoever reports a trade (a test) builds it: new AlibcTradeResult(), then resultType and
// payResult.paySuccessOrders.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    public AlibcResultType resultType;
    public AlibcPayResult payResult = new AlibcPayResult();

    public AlibcTradeResult() {
    }
}
