/*
 * An immutable holder of one sync result code, set once in the constructor and read with
 * getResult.
 */
package com.evdanix.online_qbank.bean;

/**
 * The end of a sync run: 1/-1 practice history (4 after each saved page), 2/-2 collects, 3/-3 wrong questions.
 */
public class ResultEvent {
    private final int result;

    public ResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
