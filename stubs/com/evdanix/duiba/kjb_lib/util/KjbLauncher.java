/*
 * Stand-in for the maker's forum module (kjb_lib), which is not in this build: its entry points
 * record the call.
 */
package com.evdanix.duiba.kjb_lib.util;

import android.app.Activity;
import android.util.Log;

public class KjbLauncher {
    public static void launch(Activity activity, int sku, int[] groupIds, int appType, int userId, String env, int mainColor, int titleColor, int titleBgColor, String arg1, String arg2) {
        Log.i("KjbLauncher", "launch sku " + sku + " app " + appType + " user " + userId + " env " + env);
    }

    public static void handleLoginCancel(Activity activity) {
        Log.i("KjbLauncher", "login cancelled in " + activity.getClass().getSimpleName());
    }
}
