/*
 * Compares and formats dates as calendar days in the device's default time zone.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static boolean isSameDay(Date a, Date b) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; equal
        // "yyyyMMdd" strings mean the same day, year included.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(a).equals(day.format(b));
    }

    /** The day of a registration time (milliseconds), e.g. "2024年05月01日". */
    public static String formatRegistDate(long registDate) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(registDate));
    }
}
