package com.garvador.app.Tiiku.Duia.KJZ.utils;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;

/**
 * The signed-in user, kept in the User_* preferences with the is_login flag.
 */
public class UserManager {
    public static boolean isLogin() {
        return PrefUtils.getBoolean(SSXApplication.instance, "is_login", false);
    }

    /** The user's id as text, empty when nobody is signed in. */
    public static String getUserId() {
        return isLogin() ? PrefUtils.getString(SSXApplication.instance, "User_id", "") : "";
    }

    public static String getUserName() {
        return isLogin() ? PrefUtils.getString(SSXApplication.instance, "User_username", "") : "";
    }

    /** The stored user; a user with id 0 and empty fields when nobody is signed in. */
    public static User getUser() {
        User user = new User();
        String id = getUserId();
        user.setId(id.isEmpty() ? 0 : Integer.parseInt(id));
        user.setUsername(PrefUtils.getString(SSXApplication.instance, "User_username", ""));
        user.setMobile(PrefUtils.getString(SSXApplication.instance, "User_mobile", ""));
        user.setPassword(PrefUtils.getString(SSXApplication.instance, "User_password", ""));
        user.setPicUrl(PrefUtils.getString(SSXApplication.instance, "User_picUrl", ""));
        user.setRegistDate(PrefUtils.getLong(SSXApplication.instance, "User_registDate", 0));
        return user;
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
        PrefUtils.putBoolean(SSXApplication.instance, "is_login", true);
    }
}
