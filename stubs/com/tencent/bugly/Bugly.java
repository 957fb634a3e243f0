/* Stand-in for Tencent Bugly (its service reports to the vendor's servers): records the calls. */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void setIsDevelopmentDevice(Context context, boolean development) {
        Log.i("Bugly", "development device: " + development);
    }

    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "init " + appId);
    }
}
