/*
 * Holds the login answer as a tree of Serializable objects, LoginResp with nested User and Meta,
 * so the whole tree can be written and read back in one piece with Java serialization. Every class
 * reachable from it must stay Serializable, or writing fails with NotSerializableException. User
 * is mostly read-only, but balance2, inputInvite and hasPhone have setters and are the only fields
 * that can change after login. The toString methods spell out every field of the tree as readable
 * text.
 */
package com.soltetec.coupon.model.domain;

import java.io.Serializable;

/**
 * Answer of user/login.do: the account (user) and server-side texts and settings (meta). Kept by
 * UserSession with Java serialization. Money fields are in fen.
 */
public class LoginResp implements Serializable {

    private User user;
    private Meta meta;

    public User getUser() {
        return user;
    }

    public Meta getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return "LoginResp{user=" + user + ", meta=" + meta + "}";
    }

    public static class User implements Serializable {
        private String id;
        private String account;
        /**
         * balance and balance2 are separate amounts, and only balance2 has a setter. Changing
         * balance2 locally does not touch balance, totalIncome or totalIncome2.
         */
        private int balance;
        private int balance2;
        private int totalIncome;
        private int totalIncome2;
        private boolean enableVoicepack;
        private boolean enableReward;
        private boolean enableAgency;
        private boolean inputInvite;
        private boolean hasPhone;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public int getBalance() {
            return balance;
        }

        public int getBalance2() {
            return balance2;
        }

        /**
         * Setters change only this in-memory object. A copy already stored by serialization keeps
         * the old value until the object is written again.
         */
        public void setBalance2(int balance2) {
            this.balance2 = balance2;
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        public int getTotalIncome2() {
            return totalIncome2;
        }

        public boolean isEnableVoicepack() {
            return enableVoicepack;
        }

        public boolean isEnableReward() {
            return enableReward;
        }

        public boolean isEnableAgency() {
            return enableAgency;
        }

        public boolean isInputInvite() {
            return inputInvite;
        }

        public void setInputInvite(boolean inputInvite) {
            this.inputInvite = inputInvite;
        }

        public boolean isHasPhone() {
            return hasPhone;
        }

        public void setHasPhone(boolean hasPhone) {
            this.hasPhone = hasPhone;
        }

        @Override
        public String toString() {
            // Lists every field, including the account and the balances, so this text carries the
            // user's account details.
            return "User{id=" + id + ", account=" + account + ", balance=" + balance
                    + ", balance2=" + balance2 + ", totalIncome=" + totalIncome
                    + ", totalIncome2=" + totalIncome2 + ", enableVoicepack=" + enableVoicepack
                    + ", enableReward=" + enableReward + ", enableAgency=" + enableAgency
                    + ", inputInvite=" + inputInvite + ", hasPhone=" + hasPhone + "}";
        }
    }

    public static class Meta implements Serializable {
        /**
         * Meta's texts and numbers come from the login answer, not from constants in the app.
         */
        private String searchNotFound;
        private int reward1;
        private int reward2;
        private String serviceWeixin;

        public String getSearchNotFound() {
            return searchNotFound;
        }

        public int getReward1() {
            return reward1;
        }

        public int getReward2() {
            return reward2;
        }

        public String getServiceWeixin() {
            return serviceWeixin;
        }

        @Override
        public String toString() {
            return "Meta{searchNotFound=" + searchNotFound + ", reward1=" + reward1
                    + ", reward2=" + reward2 + ", serviceWeixin=" + serviceWeixin + "}";
        }
    }
}
