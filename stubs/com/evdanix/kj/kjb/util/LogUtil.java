/*
 * Stand-in for the maker's kjb module's log helper (absent here): writes the line to android.util.Log.
 */
package com.evdanix.kj.kjb.util;

public class LogUtil {
    public static void log(String message) {
        android.util.Log.d("kjb", message);
    }
}
