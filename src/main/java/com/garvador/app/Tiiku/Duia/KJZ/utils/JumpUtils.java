/*
 * Builds explicit or scheme intents and starts them from the given context. The scheme route is
 * limited to this package, and a screen that cannot be found is only logged.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Opening screens: by class, or by a scheme address (e.g. duia://login/scheme) that a screen of
 * this app declares in the manifest.
 */
public class JumpUtils {
    public static void jumpToActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** scene and position say where the user came from; they go with the extras. */
    public static void jumpByScheme(Context context, String scheme, String host, String path, Bundle extras,
                                    String scene, String position) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://" + host + "/" + path))
                .setPackage(context.getPackageName()).putExtra("scene", scene).putExtra("position", position);
        // Added after scene and position, so extras with those keys replace them.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A context that is not an activity needs a new task to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("JumpUtils", "no screen for " + intent.getData());
        }
    }
}
