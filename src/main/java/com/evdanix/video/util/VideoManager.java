/*
 * A singleton whose start launches OfflineCacheActivity from the given activity;
 * AppConfigHelper.openOfflineVideo reaches it.
 */
package com.evdanix.video.util;

import android.app.Activity;
import android.content.Intent;

import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.ui.OfflineCacheActivity;

/**
 * The video module's entry for the app's side menu: opens the offline (cached) video screen.
 */
public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, UserVideoInfo userInfo) {
        // An explicit intent with no extras, matching OfflineCacheActivity, which reads none.
        activity.startActivity(new Intent(activity, OfflineCacheActivity.class));
    }
}
