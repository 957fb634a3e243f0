/*
 * Holds the chat setup in static fields shared by every caller. init or setUserId stores the
 * application context, and init also keeps the setting id. setBarOptions writes through the stored
 * context, so it needs one of those two calls to have run first. startChat registers the chat with
 * Ntalker and then opens XNActivity.
 */
package com.evdanix.xn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.xiaoneng.uiapi.Ntalker;

/**
 * The Xiaoneng consult client's settings: the chat setting the consult chat opens with and the chat
 * bar's look (the user and site ids reach no chat service here).
 */
public class XnHelper {
    private static String settingId;
    private static Context context;
    private static int sourceType;

    public static void setUserId(Context context, String userId) {
        // The application context is stored, not the caller's, so the static field never holds an
        // Activity.
        XnHelper.context = context.getApplicationContext();
    }

    public static void init(Context context, String siteId, String settingId) {
        XnHelper.context = context.getApplicationContext();
        XnHelper.settingId = settingId;
    }

    /** The chat bar's look, kept in the "xnsetting" values the chat screens read. */
    public static void setBarOptions(Bundle barOptions) {
        SharedPreferences.Editor editor = context.getSharedPreferences("xnsetting", Context.MODE_PRIVATE).edit();
        // Each entry is copied by its runtime type, e.g. {size: 5, back: true, title: "Help"}
        // becomes putInt, putBoolean and putString. A Long, a float or a null goes to the string
        // branch and is stored as text, null as "null".
        for (String key : barOptions.keySet()) {
            Object value = barOptions.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
        }
        editor.apply();
    }

    /** Where the next consult chat comes from (0: the class consult). */
    public static void setSourceType(int type) {
        sourceType = type;
    }

    /** Opens the consult chat with the site's customer service. */
    public static void startChat(Context context) {
        startChat(context, sourceType);
    }

    /** Opens the consult chat (XNActivity), tagged with where it was opened from. */
    static void startChat(Context context, int sourceType) {
        // Ntalker gets the setting id kept by init, which is still null if init never ran.
        Ntalker.getInstance().startChat(context, settingId, sourceType);
        Intent intent = new Intent(context, XNActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
