/*
 * Sorts the SKU list, converts dp to pixels, and keeps one-time flags in the preferences under
 * "first_" plus the key.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonUtils {
    /** The SKU list in the order the app shows it: by SKU id. ssx_position counts in this order. */
    public static ArrayList<BigMainBean> sortSkuList(List<BigMainBean> list) {
        // Sorting a copy leaves the caller's list untouched; the sort is stable, so equal SKU ids
        // keep their input order.
        ArrayList<BigMainBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, Comparator.comparingInt(BigMainBean::getSkuId));
        return sorted;
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which gives 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the one-time thing named key has not happened yet. */
    public static boolean isFirst(String key) {
        // A key that was never set reads true, so its thing counts as first until setNotFirst
        // runs.
        return PrefUtils.getBoolean(SSXApplication.instance, "first_" + key, true);
    }

    public static void setNotFirst(String key) {
        PrefUtils.putBoolean(SSXApplication.instance, "first_" + key, false);
    }
}
