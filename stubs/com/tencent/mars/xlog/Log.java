/* Stand-in for Tencent Mars xlog's Log (not served here): writes each line to android.util.Log. */
package com.tencent.mars.xlog;

public class Log {
    private static Xlog logImp;

    /**
     * Kept but never read, unlike Mars, which logs through it.
     */
    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
