/*
 * Startup work that WelcomeActivity runs on its own thread. It reads the device IP, initialises
 * AppInitializer with the application, and sends a user stats report built from the stored user,
 * VIP state, SKU, version and device id. It then reports the startup with a SKU id, the current
 * time in milliseconds and the channel.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.text.TextUtils;

import com.evdanix.stats.user.UserStatsReporter;
import com.evdanix.xntongji.XnTongjiCall;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.util.AppInitializer;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;

class StartupReportTask implements Runnable {
    /**
     * Supplies the context for the stats report and for the xnisask and ssx_skuName pref reads.
     */
    final WelcomeActivity welcomeActivity;

    StartupReportTask(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    public void run() {
        // The IP is read first so it can go into the stats report below.
        String ip = AppUtils.getIpAddress();
        AppInitializer.init(SSXApplicationLike.ssxApplication);
        // VIP state is sent as 1 or 0; an unset ssx_sku counts as 1 and an unset xnisask as 0.
        UserStatsReporter.report(this.welcomeActivity.getBaseContext(), AppUtils.getUser().getId(), "", AppUtils.isVip() ? 1 : 0, PrefUtils.getInt(SSXApplicationLike.ssxApplication, "ssx_sku", 1), "", ip, "", "", "", "", AppUtils.getUser().getMobile(), PrefUtils.getInt(this.welcomeActivity, "xnisask", 0), AppUtils.getAppVersion(), AppUtils.getDeviceId());
        // The SKU starts as AppUtils's value, and the name check below may replace it.
        int skuID = AppUtils.getSkuId();
        String channel = AppUtils.getChannel();
        // The update time is the current epoch milliseconds turned into a string.
        String updatetime = System.currentTimeMillis() + "";
        // Without a saved SKU name, startup is reported with SKU -1 in place of the SKU from
        // AppUtils.
        if (TextUtils.isEmpty(PrefUtils.getString(this.welcomeActivity, "ssx_skuName", ""))) {
            skuID = -1;
        }
        // A channel of "0" is reported as "-1".
        if (channel.equals("0")) {
            channel = "-1";
        }
        // The startup is reported with the application object rather than the activity.
        XnTongjiCall.startup(SSXApplicationLike.ssxApplication, skuID, updatetime, channel);
    }
}
