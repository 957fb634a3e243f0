/*
 * Gson fills both fields by reflection from the video server's JSON; there are no setters.
 */
package com.evdanix.video.bean;

/**
 * The video server's answer: state 0 is success, resInfo holds the data.
 */
public class BaseModle<T> {
    private int state;
    private T resInfo;

    public int getState() {
        return state;
    }

    public T getResInfo() {
        return resInfo;
    }
}
