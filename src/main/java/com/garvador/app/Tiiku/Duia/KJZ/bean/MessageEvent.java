/*
 * Immutable: what tells receivers the meaning, and they must cast obj to the type that goes with
 * that what.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * An app-wide EventBus message: what happened (a number) and its data.
 */
public class MessageEvent {
    private final int what;
    private final Object obj;

    public MessageEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }
}
