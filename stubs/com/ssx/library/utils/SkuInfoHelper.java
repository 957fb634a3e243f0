/* Stand-in for the maker's ssx library: the current SKU as the app stored it in its preferences. */
package com.ssx.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

public class SkuInfoHelper {
    public static SkuInfo getSkuInfo(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new SkuInfo(prefs.getString("ssx_skuName", null), prefs.getInt("ssx_groupId", 0));
    }

    public static int getCurrentSkuId() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.Companion.getMAppContext()).getInt("ssx_sku", 1);
    }

    public static class SkuInfo {
        private final String skuName;
        private final int groupId;

        SkuInfo(String skuName, int groupId) {
            this.skuName = skuName;
            this.groupId = groupId;
        }

        public String getSkuName() {
            return skuName;
        }

        public int getGroupId() {
            return groupId;
        }
    }
}
