/*
 * Creates PersonPostBean objects bound to a Context through getInstance_, which returns a new
 * object on each call. rebind replaces the stored Context and runs init_ again, but init_ is
 * empty, so nothing else changes.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

import android.content.Context;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public final class PersonPostBean_
    extends PersonPostBean
{

    private Context context_;

    private PersonPostBean_(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        context_ = context;
        init_();
    }

    public static PersonPostBean_ getInstance_(Context context) {
        return new PersonPostBean_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
