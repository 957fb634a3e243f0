package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

/**
 * The app's preferences, in the same file as PrefUtils.
 */
public class SpUtils {
    public static long getLong(Context context, String key, long defValue) {
        return PrefUtils.getLong(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        PrefUtils.prefs(context).edit().putLong(key, value).apply();
    }
}
