/*
 * Stand-in for the maker's new-user welfare module (a marketing popup): loads the offer from the
 * app's server and hands it to the listener on the main thread.
 */
package com.evdanix.puwmanager.newuserwelfare;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class NewUserWelfareManager {
    public interface OnWelfareLoadedListener {
        void onLoaded(String title, String content);
    }

    public static void load(final String serverUrl, final OnWelfareLoadedListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(serverUrl + "welfare/newuser").openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                final JSONObject welfare = new JSONObject(out.toString("UTF-8")).optJSONObject("resInfo");
                if (welfare != null) {
                    main.post(() -> listener.onLoaded(welfare.optString("title"), welfare.optString("content")));
                }
            } catch (Exception e) {
                Log.e("NewUserWelfare", "not loaded: " + e);
            }
        }).start();
    }
}
