/* Stand-in for the maker's ssx library: the current user and SKU, what this device and SKU offer, and the user's purchases (from the server). */
package com.ssx.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SsxUtils {
    /** The signed-in user's id as the key of their caches, "" when nobody is signed in. */
    public static String getUserKey() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.Companion.getMAppContext());
        return prefs.getBoolean("is_login", false) ? prefs.getString("User_id", "") : "";
    }

    /** The current SKU (ssx_sku). */
    public static int getSku() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.Companion.getMAppContext()).getInt("ssx_sku", 1);
    }

    /** The signed-in user. */
    public static User getUser() {
        return UserManager.getUser();
    }

    /** Asks the server for the SKUs the signed-in user bought and keeps them as the "vipsku" cache. */
    public static void refreshPurchase(final Context context) {
        ApiClient.getService().getPurchasedSkus(getUserKey()).enqueue(new Callback<BaseModle<List<Integer>>>() {
            @Override
            public void onResponse(Call<BaseModle<List<Integer>>> call, Response<BaseModle<List<Integer>>> response) {
                if (response.body() != null && response.body().getState() == 0) {
                    ACache.get(context).put("vipsku", new Gson().toJson(response.body().getResInfo()));
                }
            }

            @Override
            public void onFailure(Call<BaseModle<List<Integer>>> call, Throwable t) {
            }
        });
    }

    /** Whether WeChat is installed. */
    public static boolean hasWx(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the current SKU has a special question bank (its topic, ssx_topic, is set). */
    public static boolean isSpecialOpen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ssx_topic", 0) != 0;
    }
}
