package com.soltetec.coupon.model.domain;

/**
 * One row of agency/msg.do. type 1-2 are orders (status 1-4, orderTime, finalPrice, commission,
 * commissionRate in percent), 3-5 are invite and rebate notes (time, amount). Times are epoch
 * milliseconds, money is in fen.
 */
public class AgencyMessage {

    private String acc;
    private int type;
    private int status;
    private long orderTime;
    private long time;
    private int amount;
    private int finalPrice;
    private int commission;
    private double commissionRate;

    public String getAcc() {
        return acc;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getTime() {
        return time;
    }

    public int getAmount() {
        return amount;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public int getCommission() {
        return commission;
    }

    public double getCommissionRate() {
        return commissionRate;
    }
}
