/* Stand-in for Umeng analytics (events go to the vendor's servers): records each call as a log line. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.i("Umeng", "start, channel " + config.channel);
    }

    public static void setDebugMode(boolean debug) {
        Log.i("Umeng", "debug " + debug);
    }

    public static class UMAnalyticsConfig {
        final String channel;

        /**
         * The context and app key are ignored; only the channel is kept.
         */
        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.channel = channel;
        }
    }

    public static void onPageStart(String page) {
        Log.i("Umeng", "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("Umeng", "page end " + page);
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String id, String label) {
        Log.i("Umeng", "event " + id + " " + label);
    }

    public static void onEvent(Context context, String id, Map<String, String> attributes) {
        Log.i("Umeng", "event " + id + " " + attributes);
    }

    public static void onEvent(Context context, String id) {
        Log.i("Umeng", "event " + id);
    }
}
