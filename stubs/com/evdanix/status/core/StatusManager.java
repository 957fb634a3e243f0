/* Stand-in for the maker's status-statistics module (it reports to the maker's servers): records the call. */
package com.evdanix.status.core;

import android.app.Application;
import android.util.Log;

public class StatusManager {
    public static void init(Application application, int env, String name) {
        Log.i("StatusManager", "init env " + env + " " + name);
    }
}
