/*
 * Read-only count of the user's sign-ins; it is 0 when the server sends none.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * The user's sign-in record in the special area of one SKU.
 */
public class SignBean {
    private int mySignInTotal;

    public int getMySignInTotal() {
        return mySignInTotal;
    }
}
