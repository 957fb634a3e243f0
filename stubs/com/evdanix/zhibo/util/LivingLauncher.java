/*
 * Stand-in for the maker's live-class module launcher: hands the SKU and environment to the live
 * settings (ZhiboHelper) and records the call.
 */
package com.evdanix.zhibo.util;

import android.app.Activity;
import android.util.Log;

public class LivingLauncher {
    public static void launch(Activity activity, int skuId, int appType, int userId, String userName, String env, String receiverAction) {
        ZhiboHelper.init(skuId, env);
        Log.i("LivingLauncher", "launch sku " + skuId + " app " + appType + " user " + userId + " receiver " + receiverAction);
    }
}
