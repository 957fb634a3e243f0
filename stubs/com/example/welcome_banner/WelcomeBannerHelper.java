/*
 * Stand-in for the maker's welcome-banner module (a marketing banner): asks the app's server
 * whether a banner is on, and remembers when one was shown.
 */
package com.example.welcome_banner;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WelcomeBannerHelper {
    private static String serverUrl;
    private static int appType;

    public static void init(Application application, String env, String serverUrl, int appType, boolean testUser) {
        WelcomeBannerHelper.serverUrl = serverUrl;
        WelcomeBannerHelper.appType = appType;
    }

    public static boolean hasBanner(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "welcome/banner?appType=" + appType).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8")).optJSONObject("resInfo") != null;
            }
        } catch (Exception e) {
            Log.e("WelcomeBanner", "no banner: " + e);
            return false;
        }
    }

    public static void show(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("welcome_banner_shown", true).apply();
    }

    public static boolean hasShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("welcome_banner_shown", false);
    }
}
