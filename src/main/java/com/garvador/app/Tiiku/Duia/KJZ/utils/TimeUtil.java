/*
 * Formats the current time in the device's time zone.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** The current time as the lists show it, e.g. "2024-03-01 10:30". */
    public static String getCurrentTime() {
        // SimpleDateFormat keeps mutable state, so each call makes its own.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
