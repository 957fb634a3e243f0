/* Stand-in for the statistics library (not served here): records the call. */
package com.statistics.core;

import android.util.Log;

public class StatisticsHelper {
    public static void setMode(int mode) {
        Log.i("Statistics", "mode " + mode);
    }
}
