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

    /** The stored user; a user with id 0 and empty fields when nobody is signed in. */
    public static User getUser() {
        User user = new User();
        String id = getUserId();
        user.setId(id.isEmpty() ? 0 : Integer.parseInt(id));
        user.setUsername(PrefUtils.getString(SSXApplication.instance, "User_username", ""));
        user.setMobile(PrefUtils.getString(SSXApplication.instance, "User_mobile", ""));
        user.setPassword(PrefUtils.getString(SSXApplication.instance, "User_password", ""));
        return user;
    }

    /** Keeps user as the signed-in user. */
    public static void saveUser(User user) {
        PrefUtils.put(SSXApplication.instance, "User_id", String.valueOf(user.getId()));
        PrefUtils.put(SSXApplication.instance, "User_username", user.getUsername());
        PrefUtils.put(SSXApplication.instance, "User_email", user.getEmail());
        PrefUtils.put(SSXApplication.instance, "User_mobile", user.getMobile());
        PrefUtils.put(SSXApplication.instance, "User_password", user.getPassword());
        PrefUtils.putBoolean(SSXApplication.instance, "is_login", true);
    }
}
