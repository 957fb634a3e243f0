/*
 * Posts and removes a notification for each live, keyed by the live's id; tapping it opens
 * PutongWebViewActivity with the room address. openLive opens that same address directly through
 * DeviceHelper. Notifying twice for one live replaces its notification, and cancelling with that
 * id removes it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evdanix.zhibo.bean.VideoList;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.LiveBean;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * The reminder notification of a booked live class, and entering a live class.
 */
public class LiveNotifier {
    /** Removes the reminder of live id (the notification's id is the live's id). */
    public static void cancelNotification(int id) {
        ((NotificationManager) SSXApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /** Shows that a live class is on now (the notification's id is the live's id); a tap opens its room page. */
    public static void notifyLive(Context context, LiveBean live) {
        // The room address, built from the live's id, is passed to the screen as its url extra;
        // the new-task flag lets it start without an existing activity.
        Intent room = new Intent(context, PutongWebViewActivity.class)
                .putExtra("url", ApiClient.host("https://live.api.example/live/room?id=" + live.getId()))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The live's id is also the pending intent's request code, so each live keeps its own
        // intent, and FLAG_UPDATE_CURRENT refreshes the extras of one already made for that id.
        // Auto-cancel removes the notification when it is tapped.
        Notification notification = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(live.getTitle())
                .setContentText(live.getSkuName() + " " + live.getStartTime() + "-" + live.getEndTime())
                .setContentIntent(PendingIntent.getActivity(context, live.getId(), room, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setSmallIcon(R.drawable.ic_launcher)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(live.getId(), notification);
    }

    /** Opens the live class's room page. */
    public static void openLive(Context context, VideoList live) {
        DeviceHelper.openWebPage(context, ApiClient.host("https://live.api.example/live/room?id=" + live.id), false,
                String.valueOf(AppUtils.getSkuId()), 1);
    }
}
