/*
 * Handles the app's "<package name>.kaoshi" broadcast, whose "exame" extra chooses the 30, 60 or
 * 100 branch. Each branch logs a Umeng event and takes the notification text from the online
 * config key, falling back to a string resource. It then posts a notification that opens
 * HomeActivity and stores the current time in the "exame" preferences. onReceive fills the context
 * and notifyText fields before calling a show method, which reads them, so that order must be
 * kept. All three notifications use id 1, so a new one replaces the one already shown.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 推送
 */
public class ExameReceiver extends BroadcastReceiver {
	/**
	 * Kept from onReceive so the show methods can reach the notification service and resources.
	 */
	private Context context;
	/**
	 * Text for the next notification; set in onReceive just before the matching show method runs.
	 */
	private String notifyText;
	/**
	 * Only "30", "60" or "100" lead to a notification; any other value, or a missing extra, does
	 * nothing.
	 */
	private String exameType;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		exameType = intent.getStringExtra("exame");
		// Any other action is ignored, even if an "exame" extra is present.
		if ((context.getPackageName() + ".kaoshi").equals(intent.getAction())) {
			// 初始化在线配置
			OnlineConfigManager mConfigManager = OnlineConfigManager
					.getInstance();
			// Initialised before getConfig is read in each branch.
			mConfigManager.init(context);
			if ("30".equals(exameType)) {
				// 友盟统计：考试
				MobclickAgent.onEvent(context, "推送打开", "30天推送");
				String ExameReceiver_30 = mConfigManager.getConfig(context,
						"ExameReceiver_30");
				// A null or empty config value falls back to the bundled notification_30 text.
				if (TextUtils.isEmpty(ExameReceiver_30)) {
					notifyText = context.getResources().getString(
							R.string.notification_30);
				} else {
					notifyText = ExameReceiver_30;
				}
				this.showDay30Notification();
				// Records when the last notification was shown, in prefs "exame" under "time".
				// commit writes synchronously.
				SharedPreferences sp = this.context.getSharedPreferences(
						"exame", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putLong("time", System.currentTimeMillis());
				editor.commit();
			} else if ("60".equals(exameType)) {
				// 友盟统计：考试
				MobclickAgent.onEvent(context, "推送打开", "60天推送");
				String ExameReceiver_60 = mConfigManager.getConfig(context,
						"ExameReceiver_60");
				if (TextUtils.isEmpty(ExameReceiver_60)) {
					notifyText = context.getResources().getString(
							R.string.notification_60);
				} else {
					notifyText = ExameReceiver_60;
				}
				this.showDay60Notification();
				SharedPreferences sp = this.context.getSharedPreferences(
						"exame", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putLong("time", System.currentTimeMillis());
				editor.commit();
			} else if ("100".equals(exameType)) {
				// 友盟统计：考试
				MobclickAgent.onEvent(context, "推送打开", "100天推送");
				String ExameReceiver_100 = mConfigManager.getConfig(context,
						"ExameReceiver_100");
				if (TextUtils.isEmpty(ExameReceiver_100)) {
					notifyText = context.getResources().getString(
							R.string.notification_100);
				} else {
					notifyText = ExameReceiver_100;
				}
				this.showDay100Notification();
				SharedPreferences sp = this.context.getSharedPreferences(
						"exame", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putLong("time", System.currentTimeMillis());
				editor.commit();
			}
		}
	}

	/**
	 * 通知栏
	 */
	private void showDay30Notification() {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent contentIntent = new Intent(context, HomeActivity.class);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings an
		// existing HomeActivity to the front and closes the activities above it.
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// All three methods use the same request code with FLAG_UPDATE_CURRENT, so they share one
		// PendingIntent and the latest extras replace the old ones.
		PendingIntent appIntent = PendingIntent.getActivity(context,
				R.string.app_name, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification;
		notification = new Notification.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(context.getString(R.string.ssx_name))
				.setContentText(notifyText).setContentIntent(appIntent)
				.setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis()).setOngoing(true)
				.getNotification();
		// Plain assignment replaces the flags the builder set, including the ongoing flag, so only
		// FLAG_AUTO_CANCEL remains and the notification can be dismissed.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Adds the default system sound without clearing the other defaults.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		// Id 1 is shared by all three notification types, so only one of them is visible at a
		// time.
		manager.notify(1, notification);
	}

	private void showDay60Notification() {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		notification = new Notification(R.drawable.ic_launcher,
				context.getString(R.string.ssx_name),
				System.currentTimeMillis());
		Intent contentIntent = new Intent(context, HomeActivity.class);
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent appIntent = PendingIntent.getActivity(context,
				R.string.app_name, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification = new Notification.Builder(context)
		.setAutoCancel(true)
		.setContentTitle(context.getString(R.string.ssx_name))
		.setContentText(notifyText).setContentIntent(appIntent)
		.setSmallIcon(R.drawable.ic_launcher)
		.setWhen(System.currentTimeMillis()).setOngoing(true)
		.getNotification();
		// As in the 30-day method, this assignment leaves FLAG_AUTO_CANCEL as the only flag.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		manager.notify(1, notification);
	}

	private void showDay100Notification() {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent contentIntent = new Intent(context, HomeActivity.class);
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent appIntent = PendingIntent.getActivity(context,
				R.string.app_name, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification;
		notification = new Notification.Builder(context)
		.setAutoCancel(true)
		.setContentTitle(context.getString(R.string.ssx_name))
		.setContentText(notifyText).setContentIntent(appIntent)
		.setSmallIcon(R.drawable.ic_launcher)
		.setWhen(System.currentTimeMillis()).setOngoing(true)
		.getNotification();
		// Same result as the other two methods: default sound, then the flags are reduced to
		// auto-cancel.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(1, notification);
	}
}
