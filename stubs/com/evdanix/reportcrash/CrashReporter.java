/* Stand-in for the maker's crash reporter (reports go to the maker's servers): records the call. */
package com.evdanix.reportcrash;

import android.app.Application;
import android.util.Log;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i("CrashReporter", "init");
    }
}
