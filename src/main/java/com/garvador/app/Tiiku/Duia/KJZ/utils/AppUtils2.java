package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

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
}
