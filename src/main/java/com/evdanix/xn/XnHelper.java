package com.evdanix.xn;

import android.content.Context;
import android.os.Bundle;

import cn.xiaoneng.uiapi.Ntalker;

/**
 * The Xiaoneng consult client's settings: the user, the site and the chat bar's look.
 */
public class XnHelper {
    private static String userId, siteId, settingId;

    /** The chat setting the app was set up with (init). */
    static String getSettingId() {
        return settingId;
    }
    private static Bundle barOptions;
    private static int sourceType;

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

    /** Where the next consult chat comes from (0: the class consult). */
    public static void setSourceType(int type) {
        sourceType = type;
    }

    /** Opens the consult chat with the site's customer service. */
    public static void startChat(Context context) {
        Ntalker.getInstance().startChat(context, settingId, sourceType);
    }
}
