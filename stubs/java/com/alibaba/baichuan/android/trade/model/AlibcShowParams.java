// Stand-in for the Alibaba Baichuan trade SDK's AlibcShowParams: display options of AlibcTrade.show, kept as given.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType openType;
    private final boolean flag;

    public AlibcShowParams(OpenType openType, boolean flag) {
        this.openType = openType;
        this.flag = flag;
    }
}
