package com.soltetec.coupon.model.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A voice-password packet with its claim log (voicepack/query2.do, voicepack/open.do). Amounts
 * are in fen; a log's time is epoch milliseconds as text.
 */
public class UserPacketDetail implements Serializable {

    private String code;
    private String pwd;
    private long amount;
    private List<LogsBean> logs;

    public String getCode() {
        return code;
    }

    public String getPwd() {
        return pwd;
    }

    public long getAmount() {
        return amount;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean implements Serializable {
        private String account;
        private String time;
        private long amount;

        public String getAccount() {
            return account;
        }

        public String getTime() {
            return time;
        }

        public long getAmount() {
            return amount;
        }
    }
}
