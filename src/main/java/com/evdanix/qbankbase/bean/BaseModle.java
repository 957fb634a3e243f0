/*
 * Generic envelope that Gson fills from each response; callers check state before they read data.
 */
package com.evdanix.qbankbase.bean;

/**
 * The question bank server's answer: state 0 is success, data holds the answer's data.
 */
public class BaseModle<T> {
    private int state;
    private T data;

    public int getState() {
        return state;
    }

    public T getData() {
        return data;
    }
}
