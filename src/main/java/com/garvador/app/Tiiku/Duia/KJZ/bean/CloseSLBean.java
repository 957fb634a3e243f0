/*
 * close defaults to false, so an instance posted without setClose(true) asks nothing to close.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * An EventBus message posted when a push notification is opened: close (true) asks a screen to close.
 */
public class CloseSLBean {
    private boolean close;

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
