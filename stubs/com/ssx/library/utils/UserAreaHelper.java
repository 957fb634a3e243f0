/*
 * Stand-in for the maker's ssx library: the signed-in user and the current SKU from the app's
 * preferences, and the user's area of that SKU from the "userArea" entry of the app's cache
 * (files/MyACache), which the home screen fills from the server.
 */
package com.ssx.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.google.gson.Gson;
import com.ssx.library.bean.UserAreaBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UserAreaHelper {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.Companion.getMAppContext());
    }

    public static boolean isLogin() {
        return prefs().getBoolean("is_login", false);
    }

    public static User getUser() {
        User user = new User();
        String id = isLogin() ? prefs().getString("User_id", "") : "";
        user.id = id.isEmpty() ? 0 : Integer.parseInt(id);
        return user;
    }

    public static int getSkuId() {
        return prefs().getInt("ssx_sku", 1);
    }

    /** The signed-in user's area of the current SKU, or null. */
    public static UserAreaBean.SkuArea getArea(Context context) {
        File file = new File(context.getFilesDir(), "MyACache/userArea");
        if (!isLogin() || !file.exists()) {
            return null;
        }
        try {
            UserAreaBean bean = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), UserAreaBean.class);
            for (int i = 0; bean != null && bean.getSkuAreas() != null && i < bean.getSkuAreas().size(); i++) {
                if (bean.getSkuAreas().get(i).getSkuId() == getSkuId()) {
                    return bean.getSkuAreas().get(i);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Whether the current SKU has an area for the user (the home bar then has four tabs). */
    public static boolean isAreaEnabled(Context context) {
        return getArea(context) != null;
    }

    public static boolean isAreaOpen(Context context) {
        return isAreaEnabled(context) && getArea(context).isOpen();
    }

    public static boolean hasSpecialArea(Context context) {
        return isAreaOpen(context) && getArea(context).isSpecial();
    }

    public static class User {
        public int id;
    }
}
