/*
 * Shows a message as a short toast through ToastUtils.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

public class MessageUtils {
    public static void show(Context context, String message) {
        ToastUtils.showToast(context, message);
    }
}
