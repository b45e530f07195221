// Stand-in for the Alibaba Baichuan trade SDK's OpenType: how a page is to be opened (in the Taobao app or
// whichever way fits).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto,
    Native
}
