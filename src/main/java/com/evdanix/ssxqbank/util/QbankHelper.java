/*
 * Writes the user's id and VIP flag, and separately the SKU, course name and course id, into the
 * app's preferences through PrefUtils and the application instance.
 */
package com.evdanix.ssxqbank.util;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

/**
 * Hands the question bank the current user and SKU; it keeps them in the app's preferences.
 */
public class QbankHelper {
    public static void update(int userId, String isVip) {
        // The two overloads touch different keys, so updating the user leaves the stored SKU and
        // course as they were.
        PrefUtils.put(SSXApplication.instance, "qbank_userId", userId);
        PrefUtils.put(SSXApplication.instance, "qbank_isVip", isVip);
    }

    public static void update(int sku, String courseName, int courseId) {
        PrefUtils.put(SSXApplication.instance, "qbank_sku", sku);
        PrefUtils.put(SSXApplication.instance, "qbank_courseName", courseName);
        PrefUtils.put(SSXApplication.instance, "qbank_courseId", courseId);
    }
}
