/* Stand-in for the maker's online-config module: keeps the environment it serves; its settings are those OnlineConfigAgent keeps (the app's preferences). */
package com.evdanix.onlineconfig.core;

import android.content.Context;
import android.util.Log;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

public class OnlineConfigManager {
    private static final OnlineConfigManager INSTANCE = new OnlineConfigManager();
    private static int environment;

    public static void setEnvironment(int env) {
        environment = env;
    }

    public static OnlineConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("OnlineConfig", "init environment " + environment);
    }

    public String getConfig(Context context, String name) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, name);
    }
}
