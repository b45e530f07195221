// Stand-in for the Alibaba Baichuan trade SDK's AlibcDetailPage: the detail page of one Taobao item, given by the
// item id; its address is the plain item page address built from that id.
package com.alibaba.baichuan.android.trade.page;

import android.text.TextUtils;

public class AlibcDetailPage extends AlibcBasePage {

    private static final String ITEM_URL = "https://item.taobao.com/item.htm?id=";

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getUrl() {
        return TextUtils.isEmpty(itemId) ? null : ITEM_URL + itemId;
    }
}
