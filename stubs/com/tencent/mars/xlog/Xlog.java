/*
 * Stand-in for Tencent Mars xlog's file appender (its native library is not served here): it keeps
 * the log folder it is given and creates it; the lines themselves go to android.util.Log.
 */
package com.tencent.mars.xlog;

import java.io.File;

public class Xlog {
    private static boolean consoleLogOpen;

    /**
     * Level, mode, cache, prefix and key are ignored.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String prefix, String pubKey) {
        new File(logDir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }
}
