/*
 * pauseAll only writes a log line; there is no download state to change.
 */
package com.evdanix.video.download;

import android.util.Log;

/**
 * The video module's lesson downloads. The video module here downloads no lessons, so there is nothing to pause.
 */
public class VideoDownloadManager {
    public void pauseAll() {
        Log.i("VideoDownload", "pause all: no downloads running");
    }
}
