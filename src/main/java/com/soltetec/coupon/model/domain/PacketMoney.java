package com.soltetec.coupon.model.domain;

/**
 * Amount won by redpack/open3.do, in fen.
 */
public class PacketMoney {

    private int money;

    public int getMoney() {
        return money;
    }
}
