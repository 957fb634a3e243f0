/*
 * One shared instance whatever context is passed; startUpload logs the user id and sends nothing.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The video module's upload of a user's watch records to the video server. The video module here
 * plays no lessons, so it keeps no watch records and there is nothing to send.
 */
public class UploadServiceManager {
    private static final UploadServiceManager INSTANCE = new UploadServiceManager();

    public static UploadServiceManager getInstance(Context context) {
        return INSTANCE;
    }

    public void startUpload(int userId, Map params) {
        Log.i("VideoUpload", "user " + userId + ": no watch records to upload");
    }
}
