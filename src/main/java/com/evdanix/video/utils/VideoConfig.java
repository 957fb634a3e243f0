/*
 * A mutable settings holder that the app fills with setters and passes to
 * AppConfigHelper.setConfig; only appType is read back, through getAppType.
 */
package com.evdanix.video.utils;

import android.content.Context;

/**
 * The video module's settings, built by the app at start.
 */
public class VideoConfig {
    private Context context;
    private int sdCardMode;
    private int serverType;
    private boolean flag;
    private int appType;
    private boolean offlineEnabled;
    private boolean downloadEnabled;
    private boolean autoPlay;

    public void attach(Context context) {
        this.context = context;
    }

    public void setSdCardMode(int sdCardMode) {
        this.sdCardMode = sdCardMode;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public VideoConfig build() {
        // Returns this same object, not a copy, so setters called after build still change the
        // settings AppConfigHelper holds.
        return this;
    }
}
