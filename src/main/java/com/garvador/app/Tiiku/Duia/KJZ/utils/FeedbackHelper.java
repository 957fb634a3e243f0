/*
 * Holds one shared helper, created when the class loads, which opens the feedback service's
 * activity through that library's static call.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

/**
 * Opens the feedback screen of the feedback service (set up by the application with its keys).
 */
public class FeedbackHelper {
    private static final FeedbackHelper INSTANCE = new FeedbackHelper();

    public static FeedbackHelper getInstance() {
        return INSTANCE;
    }

    /** fromScreen: true from one of the app's screens, false from a broadcast. */
    public void openFeedback(Context context, boolean fromScreen) {
        FeedbackAPI.openFeedbackActivity();
    }
}
