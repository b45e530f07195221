// Stand-in for the Alibaba Baichuan trade SDK's AlibcResultType: what a trade on an opened page was.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    /** Added to the cart. */
    TYPECART,
    /** Paid. */
    TYPEPAY
}
