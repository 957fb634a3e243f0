/* Stand-in for the maker's ssx library: the current user and what this device and SKU offer. */
package com.ssx.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

public class SsxUtils {
    /** The signed-in user's id as the key of their caches, "" when nobody is signed in. */
    public static String getUserKey() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.Companion.getMAppContext());
        return prefs.getBoolean("is_login", false) ? prefs.getString("User_id", "") : "";
    }

    /** Whether WeChat is installed. */
    public static boolean hasWx(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the current SKU has a special question bank (its topic, ssx_topic, is set). */
    public static boolean isSpecialOpen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ssx_topic", 0) != 0;
    }
}
