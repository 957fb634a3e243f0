/*
 * Answers app-wide questions from a static application context, the preferences and the login and
 * config helpers. init must run first, because most methods here read context; a few use
 * SSXApplication.instance instead. User questions go to UserManager, SKU values come from the
 * "ssx_" preferences, and the consult helpers save and report where a chat started.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.channel.reader.utils.ChannelUtils;
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.xntongji.XnTongjiCall;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import duia.duiaapp.login.core.helper.LoginSession;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * What the app knows of itself, its user and the current SKU.
 */
public class AppUtils {
    private static Context context;

    public static void init(Context context) {
        // Keeping the application context instead of the given one means this static field never
        // holds an activity.
        AppUtils.context = context.getApplicationContext();
    }

    public static User getUser() {
        return UserManager.getUser();
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static String getUserId() {
        return UserManager.getUserId();
    }

    public static String getNickName() {
        return getUser().getUsername();
    }

    /** The user's id as text, "0" when nobody is signed in; the chat services know the user by it. */
    public static String getAppId() {
        return String.valueOf(getUser().getId());
    }

    /** The current SKU; 1 until one is chosen. */
    public static int getSkuId() {
        return PrefUtils.getInt(context, "ssx_sku", 1);
    }

    /** The current SKU's group, "-1" when none is stored. */
    public static String getGroupId() {
        return String.valueOf(PrefUtils.getInt(context, "ssx_groupId", -1));
    }

    /** Whether the signed-in user is VIP for the current SKU (the "vipsku" cache lists those SKUs). */
    public static boolean isVip() {
        // Goes through getSkuId, so it answers for SKU 1 until another SKU is stored.
        return LoginSession.getInstance().isSkuVip(getSkuId());
    }

    public static String getTitle() {
        return context.getString(R.string.ssx_name);
    }

    public static String getChannel() {
        return ChannelUtils.getChannel(context, "0");
    }

    public static String getAppVersion() {
        try {
            // The versionName of this app's own package; "" only when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getServerUrl() {
        return ApiClient.BASE_URL;
    }

    public static boolean isTestUser() {
        return "test".equals(ApiEnvHelper.INSTANCE.getAPI_ENV());
    }

    /** Xiaoneng chat is on once the app has set show_xn. */
    public static boolean isXnEnabled() {
        return PrefUtils.getBoolean(context, "show_xn", false);
    }

    /** A consult session is known by the time it starts. */
    public static String getSessionId() {
        // The current time in milliseconds as text; two calls in the same millisecond give the
        // same id.
        return String.valueOf(System.currentTimeMillis());
    }

    /** Keeps where a consult started; the application reports it when the consult screen closes. */
    public static void saveXnScene(String scene, String position, String sessionId) {
        PrefUtils.put(context, "scene", scene);
        PrefUtils.put(context, "position", position);
        // The session id is stored under the "time" key.
        PrefUtils.put(context, "time", sessionId);
    }

    /** Reports a consult chat (kind and title) opened at scene/position. */
    public static void statXnChat(int type, String title, String scene, String position, String sessionId) {
        // Adds the current user id and SKU to the given values.
        XnTongjiCall.consultationIn(context, getUserId(), type, title, scene, position, sessionId, getSkuId());
    }

    /** Hands the current SKU to the maker's modules. */
    public static void initConfig() {
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(getSkuId());
        // Falls back to 0 for the group, where getGroupId falls back to -1.
        SkuHelper.INSTANCE.setGROUP_ID(PrefUtils.getInt(context, "ssx_groupId", 0));
        SkuHelper.INSTANCE.setSKU_NAME(PrefUtils.getString(context, "ssx_skuName", ""));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }

    /** This device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getIpAddress() {
        try {
            // Walks the interfaces and their addresses in the order the platform lists them, and
            // returns the first match.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A four-byte raw address is IPv4; IPv6 addresses have sixteen bytes.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also the result when listing the interfaces throws, since the catch above falls through
        // to here.
        return "";
    }

    public static String getDeviceId() {
        // The platform's ANDROID_ID, read through DeviceHelper.
        return DeviceHelper.getDeviceId(SSXApplication.instance);
    }

    /** The home screens' section titles: bold text. */
    public static void applyTitleStyle(TextView title) {
        // Fake bold draws the regular glyphs thicker, so it works with any typeface.
        title.getPaint().setFakeBoldText(true);
    }

    /** Whether what key names was not yet shown today (key holds the last day it was, yyyy-MM-dd). */
    public static boolean canShow(String key) {
        // Compares the key's value with today's day string; a key that was never set reads as ""
        // and so can show. Example: marking at 23:59 and asking at 00:01 gives true, because the
        // day string has changed.
        return !today().equals(PrefUtils.getString(SSXApplication.instance, key, ""));
    }

    public static void markShown(String key) {
        // Pairs with canShow: call this after showing, to store today's day string.
        PrefUtils.put(SSXApplication.instance, key, today());
    }

    private static String today() {
        // Formats in the device's default time zone, so "today" follows the phone's clock and
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static int getScreenWidth(Context context) {
        // The pixel width in the current orientation, so the value changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
