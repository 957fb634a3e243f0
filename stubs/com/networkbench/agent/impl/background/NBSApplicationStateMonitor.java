/* Stand-in for Tingyun's (NetworkBench) app state monitor (reports go to the vendor's servers): records each event. */
package com.networkbench.agent.impl.background;

import android.util.Log;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
        Log.v("Tingyun", "started " + name);
    }

    public void activityStopped(String name) {
        Log.v("Tingyun", "stopped " + name);
    }
}
