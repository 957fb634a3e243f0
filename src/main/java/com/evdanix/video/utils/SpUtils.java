/*
 * Writes ints and strings to the "video" preferences with apply; UserInfoStore keeps its user
 * there under userInfo, so that key must not be reused here.
 */
package com.evdanix.video.utils;

import android.content.Context;

/**
 * The video module's own preferences.
 */
public class SpUtils {
    public static void put(Context context, String key, int value) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
