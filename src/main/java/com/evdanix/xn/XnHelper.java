package com.evdanix.xn;

import android.content.Context;
import android.os.Bundle;

/**
 * The Xiaoneng consult client's settings: the user, the site and the chat bar's look.
 */
public class XnHelper {
    private static String userId, siteId, settingId;
    private static Bundle barOptions;

    public static void setUserId(Context context, String userId) {
        XnHelper.userId = userId;
    }

    public static void init(Context context, String siteId, String settingId) {
        XnHelper.siteId = siteId;
        XnHelper.settingId = settingId;
    }

    public static void setBarOptions(Bundle barOptions) {
        XnHelper.barOptions = barOptions;
    }
}
