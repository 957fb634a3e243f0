/*
 * Always reports the video module as present; there is no check behind it.
 */
package com.evdanix.video.utils;

public class VideoHelper {
    /** This build carries the video module. */
    public static boolean isEnabled() {
        return true;
    }
}
