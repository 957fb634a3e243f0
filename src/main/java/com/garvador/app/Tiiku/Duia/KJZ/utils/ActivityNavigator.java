/*
 * Starts activities by class from an activity, and can also finish the caller or pass one String
 * extra.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {
    public static void startActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /** Opens target, and closes activity when finish is true. */
    public static void startActivity(Activity activity, Class<?> target, boolean finish) {
        startActivity(activity, target);
        if (finish) {
            // Runs after startActivity, so the target is launched before this activity closes.
            activity.finish();
        }
    }

    public static void startActivityWithExtra(Activity activity, String key, Class<?> target, String value) {
        // The target reads the value back with getStringExtra(key).
        activity.startActivity(new Intent(activity, target).putExtra(key, value));
    }
}
