/*
 * Base of every server answer; Gson fills state and stateInfo, and subclasses add resInfo.
 */
package com.evdanix.online_qbank.bean;

/**
 * The online question bank server's answer: state 0 is success, stateInfo says why not.
 */
public class OnlineHttpBean {
    private int state;
    private String stateInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }
}
