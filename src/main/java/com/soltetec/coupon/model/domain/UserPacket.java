package com.soltetec.coupon.model.domain;

/**
 * A voice-password packet (voicepack/add.do, voicepack/preopen.do): its code and the password to
 * speak.
 */
public class UserPacket {

    private String code;
    private String pwd;

    public String getCode() {
        return code;
    }

    public String getPwd() {
        return pwd;
    }
}
