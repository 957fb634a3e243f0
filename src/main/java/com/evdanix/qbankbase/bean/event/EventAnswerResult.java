/*
 * Mutable event whose single int code is set by the poster and read by subscribers.
 */
package com.evdanix.qbankbase.bean.event;

/**
 * An EventBus event about an answer's result; eventCode says which.
 */
public class EventAnswerResult {
    private int eventCode;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
