/*
 * Holds a live server JSON answer as Gson fills it, where T is the type of resInfo, such as a
 * String or a map of fields.
 */
package com.evdanix.living_sdk.living.basemodel;

/**
 * The live server's answer: state 0 is success, stateInfo says why not, resInfo holds the data.
 */
public class BaseModle<T> {
    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }
}
