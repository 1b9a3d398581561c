package com.landaria.echatsdk.model.msg.send;

import com.landaria.echatsdk.model.BaseMessage;

/**
 * A visitor event published on /service/visitor/event; {@code et} is its event code, taken from
 * {@link #getEt()} so that each kind of event names its own.
 */
public class SendMessage extends BaseMessage {

    private String et;

    public SendMessage() {
        this.et = getEt();
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }
}
