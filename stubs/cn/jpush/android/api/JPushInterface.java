/* Stand-in for the JPush SDK (push goes through the vendor's servers): records each call as a log line. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
        Log.i("JPush", "debug " + debug);
    }

    public static void init(Context context) {
        Log.i("JPush", "init");
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        Log.i("JPush", "latest notifications " + maxNum);
    }

    /**
     * The callback never fires here, whereas JPush reports the outcome to it.
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Log.i("JPush", "tags " + tags);
    }
}
