/*
 * Reads and writes one string under the key meiqia_id in the default shared preferences. Before
 * any set, get returns the empty string, and apply writes in the background without reporting
 * failure.
 */
package com.evdanix.xn;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The Meiqia customer-service id of the current SKU, kept in the app's preferences.
 */
public class MeiQiaConfig {
    public static String getMeiQiaId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("meiqia_id", "");
    }

    public static void setMeiQiaId(Context context, String id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("meiqia_id", id).apply();
    }
}
