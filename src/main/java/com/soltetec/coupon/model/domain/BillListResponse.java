/*
 * Holds a list of bill entries; each entry has public string fields for types, account details and
 * creation time, plus an integer amount.
 */
package com.soltetec.coupon.model.domain;

import java.util.List;

public class BillListResponse {
    public List<BillItem> bill_list;

    public static class BillItem {
        public String bill_type;
        public String bill_type_to_text;
        public int amount;
        public String account_type;
        public String account_name;
        public String account_type_to_text;
        public String created_time;

    }
}
