/*
 * Counts calendar days between two dates in the device's default time zone by comparing their
 * midnights.
 */
package com.evdanix.qbankbase.util;

import java.util.Calendar;
import java.util.Date;

public class QbankDateUtil {
    /** Whole calendar days from one date to the other (negative when to is earlier). */
    public static int daysBetween(Date from, Date to) {
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes; for example, 23:00
        // on one day to 01:00 the next gives 1, not 0.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
