/* Stand-in for Tencent Bugly's CrashReport (crash reports go to the vendor's servers): records the calls. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void setUserSceneTag(Context context, int tag) {
        Log.i("Bugly", "scene tag " + tag);
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.i("Bugly", "crash report " + appId + " debug " + debug);
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        /**
         * The flag is not kept; this strategy holds no settings.
         */
        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }
    }
}
