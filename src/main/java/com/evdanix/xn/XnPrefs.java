/*
 * Stores and reads plain strings in the same "xnsetting" file that XnHelper.setBarOptions writes,
 * so the two share one key space.
 */
package com.evdanix.xn;

import android.content.Context;

/**
 * The chat screens' own values, kept with the chat settings ("xnsetting").
 */
public class XnPrefs {
    public static void save(Context context, String key, String value) {
        context.getSharedPreferences("xnsetting", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String def) {
        // def is returned when the key was never saved.
        return context.getSharedPreferences("xnsetting", Context.MODE_PRIVATE).getString(key, def);
    }
}
