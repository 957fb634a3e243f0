/* Stand-in for Mob's SDK base (ShareSDK's vendor, not served here): records the call. */
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
        Log.i("MobSDK", "init");
    }
}
