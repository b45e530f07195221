// Stand-in for the payment part of the Alibaba Baichuan trade SDK's AlibcTradeResult: the ids of the orders paid.
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcPayResult {

    public List<String> paySuccessOrders = new ArrayList<>();
}
