package com.soltetec.coupon.model.domain;

/**
 * One item of coupon/search.do, with the Taobao field names. zk_final_price is the price in yuan
 * as text, discount the coupon value in fen; isCoupon is 0 for an item without a coupon and
 * user_type "1" marks a Tmall seller.
 */
public class SearchResult {

    private String num_iid;
    private String title;
    private String pict_url;
    private String zk_final_price;
    private String coupon_click_url;
    private String user_type;
    private int discount;
    private int isCoupon;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getUser_type() {
        return user_type;
    }

    public int getDiscount() {
        return discount;
    }

    public int getIsCoupon() {
        return isCoupon;
    }
}
