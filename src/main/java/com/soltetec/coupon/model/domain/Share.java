package com.soltetec.coupon.model.domain;

/**
 * Share content from user/social.do: the link and how it is presented.
 */
public class Share {

    private String url;
    private String icon;
    private String title;
    private String describe;

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
