/*
 * Keeps six values of the consult client in static fields shared by the whole process.
 */
package com.evdanix.xn;

import android.content.Context;

/**
 * The Meiqia consult client's identity: app type, channel title, user, group and SKU.
 */
public class MeiqiaHelper {
    private static String appType, titleChannel, userId, groupId, skuId, extra;

    /**
     * Every call replaces all six values at once, so a null argument clears the value held before,
     * and the context argument is not stored.
     */
    public static void init(Context context, String appType, String titleChannel, String userId, String groupId, String skuId, String extra) {
        MeiqiaHelper.appType = appType;
        MeiqiaHelper.titleChannel = titleChannel;
        MeiqiaHelper.userId = userId;
        MeiqiaHelper.groupId = groupId;
        MeiqiaHelper.skuId = skuId;
        MeiqiaHelper.extra = extra;
    }
}
