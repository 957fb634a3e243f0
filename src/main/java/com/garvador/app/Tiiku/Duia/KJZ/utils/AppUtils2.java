package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class AppUtils2 {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** This device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getAppVersion() {
        return AppUtils.getAppVersion();
    }

    public static String getDeviceId() {
        return DeviceHelper.getDeviceId(SSXApplication.instance);
    }

    /** The home screens' section titles: bold text. */
    public static void applyTitleStyle(TextView title) {
        title.getPaint().setFakeBoldText(true);
    }

    /** Whether what key names was not yet shown today (key holds the last day it was, yyyy-MM-dd). */
    public static boolean canShow(String key) {
        return !today().equals(PrefUtils.getString(SSXApplication.instance, key, ""));
    }

    public static void markShown(String key) {
        PrefUtils.put(SSXApplication.instance, key, today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
