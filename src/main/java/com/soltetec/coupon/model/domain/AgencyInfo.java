package com.soltetec.coupon.model.domain;

/**
 * Agency summary from agency/my.do: the three commission amounts (fen) and the invite code.
 */
public class AgencyInfo {

    private int commission1;
    private int commission2;
    private int commission3;
    private String mycode;

    public int getCommission1() {
        return commission1;
    }

    public int getCommission2() {
        return commission2;
    }

    public int getCommission3() {
        return commission3;
    }

    public String getMycode() {
        return mycode;
    }
}
