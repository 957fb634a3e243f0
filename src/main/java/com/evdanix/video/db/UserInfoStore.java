/*
 * Saves and loads one UserVideoInfo as Gson JSON under the key userInfo in the "video"
 * preferences, the same file SpUtils writes to.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.UserVideoInfo;
import com.google.gson.Gson;

/**
 * The video module's current user: the one the app last opened a video screen for, kept in the
 * module's preferences.
 */
public class UserInfoStore {
    private static final UserInfoStore INSTANCE = new UserInfoStore();

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public void saveUserInfo(Context context, UserVideoInfo info) {
        // apply writes to disk in the background, but the in-memory preferences see the new value
        // at once, so a following getUserInfo reads it.
        context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putString("userInfo", new Gson().toJson(info)).apply();
    }

    /** The current user; an empty one (not signed in) when the app has opened no video screen. */
    public UserVideoInfo getUserInfo(Context context) {
        UserVideoInfo info = new Gson().fromJson(context.getSharedPreferences("video", Context.MODE_PRIVATE).getString("userInfo", null), UserVideoInfo.class);
        // Gson returns null for the missing string, so callers always get an object, never null.
        return info == null ? new UserVideoInfo() : info;
    }
}
