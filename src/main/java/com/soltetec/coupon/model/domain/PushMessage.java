package com.soltetec.coupon.model.domain;

import java.io.Serializable;

/**
 * A pushed message as shown in a notification: its title, the short description (ticker) and the
 * content text.
 */
public class PushMessage implements Serializable {

    private String title;
    private String description;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
