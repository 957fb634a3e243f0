/*
 * Reads and writes strings in the private shared preferences file named by NAME. Writes use apply,
 * so the value is in memory at once and saved to disk in the background.
 */
package com.example.duia.olqbank.utils;

import android.content.Context;

/**
 * The question bank's preferences.
 */
public class SpUtils {
    private static final String NAME = "olqbank";

    /**
     * Returns defValue when the key was never stored.
     */
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
