/* Stand-in for the maker's local-push module: the exam countdown reminders, shown as a
 * notification when the exam is 100, 60 or 30 days away (daysLeft days from now). */
package com.evdanix.suishenxue.push;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

public class ExamCountdownPush extends BroadcastReceiver {
    public static void pushFor100Days(int daysLeft) {
        schedule(100, daysLeft);
    }

    public static void pushFor60Days(int daysLeft) {
        schedule(60, daysLeft);
    }

    public static void pushFor30Days(int daysLeft) {
        schedule(30, daysLeft);
    }

    private static void schedule(int days, int daysLeft) {
        Context context = ApplicationHelper.Companion.getMAppContext();
        Intent intent = new Intent(context, ExamCountdownPush.class).putExtra("days", days);
        PendingIntent pending = PendingIntent.getBroadcast(context, days, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC, System.currentTimeMillis() + daysLeft * 24L * 60 * 60 * 1000, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int days = intent.getIntExtra("days", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("exam", "考试倒计时", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(days, new NotificationCompat.Builder(context, "exam").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("距离考试还有" + days + "天，加油！").build());
    }
}
