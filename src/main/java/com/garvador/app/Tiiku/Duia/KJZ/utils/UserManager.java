/*
 * Reads and writes the signed-in user as separate User_* string and long preferences, with
 * is_login as the gate: id and name read as empty unless it is true. getUser builds a User from
 * these fields, and logout clears the flag and the fields in one edit. saveUser writes each field
 * with its own apply and sets is_login last.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;

import java.io.File;

/**
 * The signed-in user, kept in the User_* preferences with the is_login flag.
 */
public class UserManager {
    public static boolean isLogin() {
        return PrefUtils.getBoolean(SSXApplication.instance, "is_login", false);
    }

    /** The user's id as text, empty when nobody is signed in. */
    public static String getUserId() {
        // Signed in but with no User_id stored still gives "".
        return isLogin() ? PrefUtils.getString(SSXApplication.instance, "User_id", "") : "";
    }

    public static String getUserName() {
        return isLogin() ? PrefUtils.getString(SSXApplication.instance, "User_username", "") : "";
    }

    /** The stored user; a user with id 0 and empty fields when nobody is signed in. */
    public static User getUser() {
        User user = new User();
        String id = getUserId();
        // An empty id becomes 0. Any other value must be digits, as saveUser writes it, or
        // parseInt throws NumberFormatException.
        user.setId(id.isEmpty() ? 0 : Integer.parseInt(id));
        // These fields are read whatever is_login says; logout removes them, so afterwards they
        // read empty.
        user.setUsername(PrefUtils.getString(SSXApplication.instance, "User_username", ""));
        user.setMobile(PrefUtils.getString(SSXApplication.instance, "User_mobile", ""));
        user.setPassword(PrefUtils.getString(SSXApplication.instance, "User_password", ""));
        user.setPicUrl(PrefUtils.getString(SSXApplication.instance, "User_picUrl", ""));
        user.setRegistDate(PrefUtils.getLong(SSXApplication.instance, "User_registDate", 0));
        return user;
    }

    /** Whether the signed-in account is a mobile one: it has a mobile number and no email. */
    public static boolean isMobileLogin() {
        // An email without "@" counts as none, so a mobile account with such an email still counts
        // as a mobile login.
        return isLogin() && !PrefUtils.getString(SSXApplication.instance, "User_mobile", "").isEmpty()
                && !PrefUtils.getString(SSXApplication.instance, "User_email", "").contains("@");
    }

    public static String getLogoUrl() {
        return PrefUtils.getString(SSXApplication.instance, "User_picUrl", "");
    }

    /** The name of the user's cached avatar file in the photo folder. */
    public static String getCacheFileName() {
        // Id 42 gives "p42.jpg", and a signed-out user gives "p0.jpg".
        return new File(PathUtils.getAvatarPath(getUser().getId())).getName();
    }

    /** Signs the user out: the is_login flag and the User_* preferences are cleared. */
    public static void logout(Context context) {
        SharedPreferences.Editor editor = PrefUtils.prefs(context).edit().putBoolean("is_login", false);
        // All removals and the flag go through one editor and one apply, so they take effect
        // together.
        for (String key : new String[]{"User_id", "User_username", "User_email", "User_mobile", "User_password", "User_picUrl", "User_registDate"}) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Keeps user as the signed-in user. */
    public static void saveUser(User user) {
        PrefUtils.put(SSXApplication.instance, "User_id", String.valueOf(user.getId()));
        PrefUtils.put(SSXApplication.instance, "User_username", user.getUsername());
        PrefUtils.put(SSXApplication.instance, "User_email", user.getEmail());
        PrefUtils.put(SSXApplication.instance, "User_mobile", user.getMobile());
        PrefUtils.put(SSXApplication.instance, "User_password", user.getPassword());
        PrefUtils.put(SSXApplication.instance, "User_picUrl", user.getPicUrl());
        PrefUtils.putLong(SSXApplication.instance, "User_registDate", user.getRegistDate());
        // Set after the fields, so a reader on the same thread that sees the flag also sees the
        // fields written before it.
        PrefUtils.putBoolean(SSXApplication.instance, "is_login", true);
    }
}
