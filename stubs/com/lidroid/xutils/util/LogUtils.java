/* Stand-in for xUtils 2's LogUtils (not served here): writes to android.util.Log. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        // The tag is fixed here; xUtils' LogUtils builds it from the calling class and method, and
        // can turn error logging off.
        Log.e("xUtils", msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e("xUtils", msg, tr);
    }
}
