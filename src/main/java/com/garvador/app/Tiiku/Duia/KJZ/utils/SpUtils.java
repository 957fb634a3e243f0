/*
 * Every method forwards to PrefUtils, so values written here are read there and the other way
 * round.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

/**
 * The app's preferences, in the same file as PrefUtils.
 */
public class SpUtils {
    public static int getInt(Context context, String key, int defValue) {
        // Keeps PrefUtils' fallback to defValue when the key holds another type.
        return PrefUtils.getInt(context, key, defValue);
    }

    public static int get(Context context, String key, int defValue) {
        return PrefUtils.get(context, key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        // Booleans and strings have no such fallback: a key of another type throws
        // ClassCastException.
        return PrefUtils.get(context, key, defValue);
    }

    public static void put(Context context, String key, int value) {
        PrefUtils.put(context, key, value);
    }

    public static void put(Context context, String key, String value) {
        PrefUtils.put(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        PrefUtils.put(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefUtils.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // The same write as put(String); putString and put differ only in name.
        PrefUtils.put(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return PrefUtils.getLong(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // Writes directly through PrefUtils.prefs with apply, the same as PrefUtils.putLong.
        PrefUtils.prefs(context).edit().putLong(key, value).apply();
    }
}
