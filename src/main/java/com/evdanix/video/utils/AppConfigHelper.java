package com.evdanix.video.utils;

import android.app.Application;
import android.content.Context;

/**
 * The video module's configuration: whether it is on, its settings and its server addresses.
 */
public class AppConfigHelper {
    private static final AppConfigHelper INSTANCE = new AppConfigHelper();
    private static String videoUrl, imageUrl, apiUrl, shareBaseUrl, shareUrl;
    private Application application;
    private boolean enabled;
    private VideoConfig config;

    public static AppConfigHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application, int enabled) {
        this.application = application;
        this.enabled = enabled == 1;
    }

    public void setConfig(VideoConfig config) {
        this.config = config;
    }

    public static void initUrls(Context context, String videoUrl, String ccUrl, String imageUrl, String apiUrl, String shareBaseUrl) {
        AppConfigHelper.videoUrl = videoUrl;
        AppConfigHelper.imageUrl = imageUrl;
        AppConfigHelper.apiUrl = apiUrl;
        AppConfigHelper.shareBaseUrl = shareBaseUrl;
    }

    public static void setShareUrl(Context context, String shareUrl) {
        AppConfigHelper.shareUrl = shareUrl;
    }
}
