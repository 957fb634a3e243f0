/*
 * All methods end in one Toast.makeText call; the two-argument form uses the short duration.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration);
    }

    public static void show(Context context, String message, int duration) {
        // Toasts need a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, duration).show();
    }
}
