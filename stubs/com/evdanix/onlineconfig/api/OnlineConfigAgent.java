/*
 * Stand-in for the maker's online-config module: the settings it would fetch from its config
 * server are kept in the app's preferences, under "online_<name>"; a setting not there reads "".
 */
package com.evdanix.onlineconfig.api;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("online_" + name, "");
    }

    public void update(Context context) {
        Log.i("OnlineConfig", "update");
    }
}
