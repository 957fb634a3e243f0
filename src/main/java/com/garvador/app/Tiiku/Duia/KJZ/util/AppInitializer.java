/*
 * Stores the application in AppUtils; this must run before any AppUtils method that reads its
 * stored context.
 */
package com.garvador.app.Tiiku.Duia.KJZ.util;

import android.app.Application;

import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;

/**
 * The start work the splash does off the main thread.
 */
public class AppInitializer {
    public static void init(Application application) {
        AppUtils.init(application);
    }
}
