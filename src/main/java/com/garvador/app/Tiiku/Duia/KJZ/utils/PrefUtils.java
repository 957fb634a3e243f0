/*
 * Every getter and setter goes through the context's default SharedPreferences. The put and get
 * overloads choose the method by value type. Writes use apply, so they reach memory at once and
 * the disk later. prefs is visible to the package so SpUtils and UserManager can open editors
 * directly.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences. PrefUtils, SpUtils and the maker's modules share the one default
 * preferences file, since the same keys (ssx_sku, ssx_position, isMsgShow, ...) cross them.
 */
public class PrefUtils {
    /**
     * Any context of the app gives the same default file.
     */
    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            return prefs(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            // The key holds a value of another type (one key is written as a boolean and read as an int).
            return defValue;
        }
    }

    public static String getString(Context context, String key, String defValue) {
        // Unlike getInt, the other getters let a ClassCastException through when the key holds
        // another type.
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        // putInt forwards to put(int), and put(boolean) forwards to putBoolean; each path ends in
        // a single apply.
        put(context, key, value);
    }

    /**
     * The get overloads only forward, so get(int) keeps getInt's fallback on a wrong type.
     */
    public static int get(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
