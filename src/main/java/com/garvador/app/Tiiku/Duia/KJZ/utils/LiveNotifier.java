package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.evdanix.zhibo.bean.VideoList;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;

/**
 * The reminder notification of a booked live class, and entering a live class.
 */
public class LiveNotifier {
    /** Removes the reminder of live id (the notification's id is the live's id). */
    public static void cancelNotification(int id) {
        ((NotificationManager) SSXApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /** Opens the live class's room page. */
    public static void openLive(Context context, VideoList live) {
        DeviceHelper.openWebPage(context, ApiClient.host("https://live.api.example/live/room?id=" + live.id), false,
                String.valueOf(AppUtils.getSkuId()), 1);
    }
}
