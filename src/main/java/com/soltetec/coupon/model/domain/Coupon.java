/*
 * Read-only value holder with one getter per field and no setters or constructor, so its fields
 * can only be filled from outside by reflection; any field left unset reads as 0 or null.
 */
package com.soltetec.coupon.model.domain;

/**
 * One row of coupon/list.do. Prices are in fen; isTmall is 1 for a Tmall item.
 */
public class Coupon {

    private int id;
    private String title;
    private String dTitle;
    private String pic;
    private int price;
    private int orgPrice;
    private int quanPrice;
    /**
     * This is an int flag, not a boolean, so compare it with 1 rather than treating any nonzero
     * value as Tmall.
     */
    private int isTmall;
    private String aliClick;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDTitle() {
        return dTitle;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public int getOrgPrice() {
        return orgPrice;
    }

    public int getQuanPrice() {
        return quanPrice;
    }

    public int getIsTmall() {
        return isTmall;
    }

    public String getAliClick() {
        return aliClick;
    }
}
