/*
 * Both fields default to false and 0, so a bean posted without its setters says no one is signed
 * in and names index 0.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * Posted when a login or registration screen closes: whether a user is signed in, and the tab
 * index the screen was opened for.
 */
public class LogintoPersonBean {
    private boolean islogin;
    private int currentindex;

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public void setCurrentindex(int currentindex) {
        this.currentindex = currentindex;
    }
}
