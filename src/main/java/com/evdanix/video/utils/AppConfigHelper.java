/*
 * Keeps the video module's state in one singleton plus static URL fields: init and setConfig store
 * the application, the on flag and the settings, while initUrls and setShareUrl store addresses.
 * Opening goes two ways: startVideo passes the user to VideoPlayActivity, which saves it in
 * UserInfoStore, and jumpToPage later reads that stored user to find the broadcast action for app
 * pages.
 */
package com.evdanix.video.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.UserInfoStore;
import com.evdanix.video.util.VideoManager;

/**
 * The video module's configuration: whether it is on, its settings and its server addresses; and
 * opening its player.
 */
public class AppConfigHelper {
    private static final AppConfigHelper INSTANCE = new AppConfigHelper();
    /**
     * Static, so initUrls and setShareUrl can be called without getInstance; they hold whatever
     * was last passed.
     */
    private static String videoUrl, imageUrl, apiUrl, shareBaseUrl, shareUrl;
    private Application application;
    private boolean enabled;
    private VideoConfig config;

    public static AppConfigHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application, int enabled) {
        this.application = application;
        // Only 1 turns the module on; 0, 2 or any other value leaves it off.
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

    /** Opens the video player for the course and user in info. */
    public void startVideo(Context context, UserVideoInfo info, int type) {
        // The UserVideoInfo goes as a Serializable extra named videoInfo, the key
        // VideoPlayActivity reads back.
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("videoInfo", info));
    }

    /** The app type the app set in the video module's settings. */
    public int getAppType(Context context) {
        // Returns 0 until setConfig has run, so call setConfig first to get a real value.
        return config == null ? 0 : config.getAppType();
    }

    /**
     * Opens a page of the app: 1 its login (the app's duia://login/scheme route, with extras); any
     * other page is asked of the app by the broadcast it gave the video module (broadCastAction),
     * with the page, the SKU and the scene, position and title.
     */
    public void jumpToPage(Activity activity, int page, Bundle extras, String scene, String position, int sku, String title) {
        if (page == 1) {
            // setPackage keeps resolution inside this app, so only its own activity can answer the
            // login route.
            Intent login = new Intent(Intent.ACTION_VIEW, Uri.parse("duia://login/scheme")).setPackage(activity.getPackageName());
            if (extras != null) {
                login.putExtras(extras);
            }
            activity.startActivity(login);
            // Returning here means the login page never also triggers the broadcast.
            return;
        }
        // The action is the broadCastAction of the user saved by the last VideoPlayActivity
        // opening; with no saved user, UserInfoStore gives an empty one whose action is null.
        // setPackage limits delivery to this app's receivers.
        activity.sendBroadcast(new Intent(UserInfoStore.getInstance().getUserInfo(activity).getBroadCastAction())
                .setPackage(activity.getPackageName()).putExtra("page", page).putExtra("sku", sku)
                .putExtra("scene", scene).putExtra("position", position).putExtra("title", title));
    }

    /** Opens the offline (cached) video screen for the user in info. */
    public void openOfflineVideo(Activity activity, UserVideoInfo info) {
        VideoManager.getInstance().start(activity, info);
    }

    /**
     * How many lessons were learned on this device. The video module here plays no lessons, so it
     * keeps no watch records (see UploadServiceManager) and the count is 0.
     */
    public int getLearnedCount(Context context) {
        return 0;
    }
}
