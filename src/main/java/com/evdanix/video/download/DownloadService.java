/*
 * Every call returns the same manager, created when the class loads, whatever context is passed.
 */
package com.evdanix.video.download;

import android.content.Context;

/**
 * The video module's download service: hands out its download manager.
 */
public class DownloadService {
    private static final VideoDownloadManager MANAGER = new VideoDownloadManager();

    public static VideoDownloadManager getDownloadManager(Context context) {
        return MANAGER;
    }
}
