// Stand-in for the Alibaba Baichuan trade SDK's AlibcBasePage: a page that AlibcTrade.show can open, known by its
// web address.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
