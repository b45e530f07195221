package com.soltetec.coupon.model.domain;

/**
 * Red-packet status from redpack/check.do. type: 1 can be opened, 2 not yet (startTime and
 * countdown say when), 3 reward/share, 4 a message (title). Balances are in fen.
 */
public class Packet {

    private int type;
    private String title;
    private int balance;
    private int balance2;
    private String startTime;
    private String countdown;
    private String token;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getBalance() {
        return balance;
    }

    public int getBalance2() {
        return balance2;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getToken() {
        return token;
    }
}
