/*
 * Builds and shows a toast in one call; duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
