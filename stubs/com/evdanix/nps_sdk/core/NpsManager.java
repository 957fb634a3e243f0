/* Stand-in for the maker's NPS survey module (surveys come from the maker's servers): records the call. */
package com.evdanix.nps_sdk.core;

import android.content.Context;
import android.util.Log;

public class NpsManager {
    private static final NpsManager INSTANCE = new NpsManager();

    public static NpsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int env, int appId) {
        Log.i("NpsManager", "init env " + env);
    }
}
