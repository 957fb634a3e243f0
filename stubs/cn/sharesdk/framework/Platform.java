/*
 * Stand-in for ShareSDK's sign-in platform (QQ, WeChat): authorize() answers as a cancelled
 * sign-in, as when the user leaves the sign-in page, since the platform's servers cannot be had.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores its flag here, whereas in ShareSDK true turns off single sign-on through the client
     * app.
     */
    public void SSOSetting(boolean disableSso) {
    }

    public void authorize() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(this, ACTION_AUTHORIZING));
    }
}
