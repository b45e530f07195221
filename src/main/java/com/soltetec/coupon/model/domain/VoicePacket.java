/*
 * Serializable bean pairing a voice-pack enable flag with a string code, each exposed through a
 * plain getter and setter.
 */
package com.soltetec.coupon.model.domain;

import java.io.Serializable;

public class VoicePacket implements Serializable {

    private boolean enableVoicepack;
    private String code;

    public boolean isEnableVoicepack() {
        return enableVoicepack;
    }

    public void setEnableVoicepack(boolean enableVoicepack) {
        this.enableVoicepack = enableVoicepack;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
