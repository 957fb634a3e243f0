/* Stand-in for the maker's consult statistics module (it reports to the maker's servers): records the call. */
package com.evdanix.xntongji;

import android.content.Context;
import android.util.Log;

public class XnTongjiUtils {
    public static void init(Context context, int env, int appType, String channel, boolean debug) {
        Log.i("XnTongji", "init env " + env + " appType " + appType + " channel " + channel);
    }
}
