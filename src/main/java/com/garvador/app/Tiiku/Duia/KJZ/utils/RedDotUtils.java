/*
 * Stores the unread reply count under reply_reddot and reads it back as yes or no.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;

/**
 * The reply red dot of the "me" tab: whether the last count of unread replies was above 0.
 */
public class RedDotUtils {
    public static boolean hasReplyRedDot() {
        // A missing key or a value that is not an int reads as 0, so no dot shows; negative counts
        // also hide it.
        return PrefUtils.getInt(SSXApplication.instance, "reply_reddot", 0) > 0;
    }

    public static void setReplyCount(int count) {
        PrefUtils.putInt(SSXApplication.instance, "reply_reddot", count);
    }
}
