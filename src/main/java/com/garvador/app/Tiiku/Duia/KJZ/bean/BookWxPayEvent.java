/*
 * Immutable event: both values are fixed at construction, so every receiver sees the same values,
 * and comId may be null for the plain payment results.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * The result of a book's WeChat payment (0 paid, -1 failed, -2 cancelled), or 5 with the goods
 * (comId) whose page to open.
 */
public class BookWxPayEvent {
    private final int result;
    private final String comId;

    public BookWxPayEvent(int result, String comId) {
        this.result = result;
        this.comId = comId;
    }

    public int getResult() {
        return result;
    }

    public String getComId() {
        return comId;
    }
}
