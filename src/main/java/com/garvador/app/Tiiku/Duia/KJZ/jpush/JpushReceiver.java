/*
 * Handles push broadcasts for two actions, a notification being opened and one arriving, by
 * reading the JSON string in the bundle's extra. Payloads with pageFlag 1 go to ReplyMyActivity.
 * Payloads holding the full message fields are dispatched by sku and type to a page. Anything that
 * fails that parse is treated as a live class schedule: on open it shows a live notice or the live
 * list depending on the time of day, and on arrival it may pop a live dialog. isAppOnTop decides
 * whether a page is started directly or on top of a restarted HomeActivity task, and the shared
 * preferences "ssx_sku" and "livingDialogShow" carry state between pushes.
 */
package com.garvador.app.Tiiku.Duia.KJZ.jpush;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.kjb_lib.activity.ReplyMyActivity;
import com.evdanix.xn.XnHelper;
import com.evdanix.zhibo.bean.VideoList;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.LivingDialogActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WebMessageShowActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.ZhiboListActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike;
import com.garvador.app.Tiiku.Duia.KJZ.bean.CloseSLBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.LiveBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.LiveNotifier;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
	/**
	 * Log tag used by buildReplyIntent.
	 */
	String tag = JpushReceiver.class.getSimpleName();
	
	private NotificationManager notificationManager;
	// 回答页面
	private int replyPageFlag = 1;

	/**
	 * The two action checks are independent, and each needs a non-empty extra before any handler
	 * runs. On open, a CloseSLBean with close set is posted on the EventBus first, so subscribers
	 * get it even when the bundle is null or has no extra.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			LogUtils.e("[MyReceiver] 用户点击打开了通知");
			CloseSLBean bean = new CloseSLBean();
			bean.setClose(true);
			EventBus.getDefault().post(bean);
			if (null != bundle) {
				String str = bundle.getString("cn.jpush.android.EXTRA");
				if (!TextUtils.isEmpty(str))
					handleNotificationOpened(context, str);
			}else{
				LogUtils.e("[MyReceiver] 用户点击打开了通知");
			}
		}

		// Arrival only reaches handleNotificationReceived, which starts no page for regular
		// messages and can only show the live dialog.
		if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			if (null != bundle) {
				String str = bundle.getString("cn.jpush.android.EXTRA");
				if (!TextUtils.isEmpty(str))
					handleNotificationReceived(context, str);
			}
		}
		
	}

	private static String bundleToString(Bundle bundle) {
		if (bundle == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// NOTIFICATION_ID is an int and CONNECTION_CHANGE a boolean, so they are read with
			// typed getters. Other keys are read as strings, and a non-string value there logs as
			// null.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		LogUtils.e("MyReceiver极光推送sb.toString():" + sb.toString());
		return sb.toString();
	}

	/**
	 * The reply route is tried first. A returned intent is started only for a logged-in user. A
	 * null result (no pageFlag 1, non-JSON extras, or the app not in front after buildReplyIntent
	 * started the reply task itself) falls through to general message handling with the same
	 * extras.
	 */
	private void handleNotificationOpened(Context context, String extras) {
		Intent intent = buildReplyIntent(context, extras);
		if(intent!=null){
			if(AppUtils.isLogin()){
				context.startActivity(intent);
			}
		}else{
			// Any exception in this block sends the payload to handleLiveSchedule instead. That
			// includes non-JSON extras or a missing sku, content, type, title, image, hasContent
			// or id. This is how live schedule pushes, which lack these keys, are told apart.
			try {
				if(!TextUtils.isEmpty(extras)){
					JSONObject obj = NBSJSONObjectInstrumentation.init(extras);
					int sku = obj.getInt("sku");
					String content = obj.getString("content");
					String type = obj.getString("type");
					String title = obj.getString("title");
					String imgurl = obj.getString("image");
					// The value is discarded; reading it only makes hasContent a required key.
					obj.getInt("hasContent");
					int htmlId = obj.getInt("id");
					// 默认sku 等于 1
					int skuPosition = PrefUtils.getInt(context, "ssx_sku", 1);
					// A push sku of 0 matches any stored sku. Example: with "ssx_sku" stored as 2,
					// a push with sku 2 or 0 is dispatched by type, while sku 3 only brings up
					// HomeActivity.
					if(skuPosition == sku || sku == 0)
					{
						// 课程
						if (type != null && type.contains("3")) {
							// Types are tested with contains, in the order 3, 4, 1, 2, 5. A type
							// such as "31" therefore takes this course branch, and a type holding
							// none of these digits opens nothing. For types 3 and 4 nothing opens
							// unless PathHelper.isValid accepts content.
							if(PathHelper.isValid(content)){
								if (isAppOnTop(context)) {
									//在顶上
									DeviceHelper.openMessageLink(context, "", content, false,0);
								} else {
									//不在顶上
									DeviceHelper.openMessageLink(context, "", content, true,1);
								}
							}
						}
						// 直播课程
						else if (type != null && type.contains("4")) {
							if(PathHelper.isValid(content)){
								// The stored sku (default 1) is passed as a string with 2, and
								// only the boolean changes with whether the app is in front.
								if (isAppOnTop(context)) {
									//进入App
									DeviceHelper.openWebPage(context, content, false, PrefUtils.getInt(context, "ssx_sku", 1) + "", 2);
								} else {
									//重启进入app
									DeviceHelper.openWebPage(context, content, true, PrefUtils.getInt(context, "ssx_sku", 1) + "", 2);
								}
							}
						}
						// 公告
						else if (type != null && type.contains("1")) {
							// The notice page gets title, id, sku, image and type; unlike type 2
							// it gets no htmlUrl.
							Intent intent1 = new Intent(context, WebMessageShowActivity.class);
							intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent1.putExtra("title", title);
							intent1.putExtra("htmlID", htmlId);
							intent1.putExtra("sku",sku);
							intent1.putExtra("imgurl",imgurl);
							intent1.putExtra("msgType",type);
							if (isAppOnTop(context)) {
								context.startActivity(intent1);
							} else {
								// When the app is not in front, HomeActivity's restart task is
								// started first and the message page on top of it, so leaving the
								// page lands on home.
								context.startActivities(new Intent[]{Intent
										.makeRestartActivityTask(new ComponentName(context, HomeActivity.class)),
										intent1});
							}
						}
						// 消息
						else if (type != null && type.contains("2")) {
							Intent intent1 = new Intent(context, WebMessageShowActivity.class);
							intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent1.putExtra("title", title);
							intent1.putExtra("htmlID", htmlId);
							// Type 2 also passes content as htmlUrl.
							intent1.putExtra("htmlUrl",content);
							intent1.putExtra("sku",sku);
							intent1.putExtra("imgurl",imgurl);
							intent1.putExtra("msgType",type);
							if (isAppOnTop(context)) {
								context.startActivity(intent1);
							} else {
								context.startActivities(new Intent[]{Intent
										.makeRestartActivityTask(new ComponentName(context, HomeActivity.class)),
										intent1});
							}
						}
						// 小能
						else if (type != null && type.contains("5")) {
							// HomeActivity is brought up first only when the app is not in front.
							// Stats are then recorded and "xnisask" set to 1 before
							// XnHelper.startChat.
							if (!isAppOnTop(context)) {
								Intent mIntent_LaunchApp = new Intent(context,HomeActivity.class);
								mIntent_LaunchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(mIntent_LaunchApp);
							}
							String eventLbale = AppUtils.getSessionId();
							AppUtils.saveXnScene("other", "c_xn_message", eventLbale);
							MobclickAgent.onEvent(context, "Importantnotice_xiaoneng", "重要通知（配小能）咨询");
							XnHelper.setSourceType(0);
							AppUtils.statXnChat(0, "报班咨询", "other", "c_xn_message", eventLbale);
							PrefUtils.putInt(SSXApplicationLike.ssxApplication, "xnisask", 1);
							XnHelper.startChat(context);
						}
					}
					else
					{
						// sku 不一致时打开主界面
						Intent mIntent_LaunchApp = new Intent(context, HomeActivity.class);
						// An sku mismatch opens HomeActivity and ignores the payload's type.
						mIntent_LaunchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(mIntent_LaunchApp);
					}
				}
			} catch (Exception e) {
				LogUtils.e("Unexpected: extras is not a valid json", e);
				handleLiveSchedule(context, extras );
				return;
			}
		}
	}

	/**
	 * startTime, endTime, room, className, courseId and teacherId are optional and default to ""
	 * or 0. ccRoomId and operatorCompany are read with getString, so a missing one logs and
	 * returns without opening anything.
	 */
	private void handleLiveSchedule(Context context, String extras ) {
		LogUtils.e("MyReceiver极光推送extras:" + extras );
		String startTime = null;
		String endTime = null;
		String room = null;
		String className = null;
		int courseId = 0;
		int teacherId = 0;
		String ccRoomId = "";
		String operatorCompany = "";
		try {
			JSONObject extrasJson = NBSJSONObjectInstrumentation.init(extras);
			startTime = extrasJson.optString("startTime");
			endTime = extrasJson.optString("endTime");
			room = extrasJson.optString("room");	// 直播房间号
			className = extrasJson.optString("className");
			courseId = extrasJson.optInt("courseId");
			teacherId = extrasJson.optInt("teacherId");
			ccRoomId = extrasJson.getString("ccRoomId");
			operatorCompany = extrasJson.getString("operatorCompany");
			LogUtils.e("推送--------startTime：" + startTime + "，endTime：" + endTime + "，room：" + room + "，courseId：" + courseId + "，teacherId：" + teacherId + " className："+className);
		} catch (Exception e) {
			LogUtils.e("Unexpected: extras is not a valid json", e);
			return;
		}

		// Now and the schedule are all reduced to HH:mm, so only the time of day is compared.
		// Example: at 19:30 with "19:00"–"20:30", 19:30 is at least 19:00 and below 20:30, so
		// notifyLive runs. At exactly 20:30 the end is excluded and the live list opens. A window
		// like "23:00"–"01:00" never matches. An empty or badly formatted time throws
		// ParseException, and nothing opens.
		SimpleDateFormat fmat = new SimpleDateFormat("HH:mm");
		Date now = new Date();
		try {
			String currentTime = fmat.format(now);
			LogUtils.e("MyReceiver推送:currentTime:" + currentTime + "+++startTime" + startTime + "+++endTime" + endTime);
			Date currentDate = fmat.parse(currentTime);
			Date startDate = fmat.parse(startTime);
			Date endDate = fmat.parse(endTime);

			long currentTimeLong = currentDate.getTime();
			long startTimeLong = startDate.getTime();
			long endTimeLong = endDate.getTime();

			// 判断是否在直播期间
			if (currentTimeLong >= startTimeLong && currentTimeLong < endTimeLong) {
				LiveBean liveBean = new LiveBean();
				liveBean.setStartTime(startTime);
				liveBean.setEndTime(endTime);
				liveBean.setTeacherId(teacherId);
				liveBean.setLiveId(room);
				liveBean.setId(courseId);
				liveBean.setTitle(className);
				liveBean.setCcRoomId(ccRoomId);
				// operatorCompany is applied only when non-empty, and Integer.valueOf needs it to
				// be a decimal number.
				if(!TextUtils.isEmpty(operatorCompany)){
					liveBean.setOperatorCompany(Integer.valueOf(operatorCompany));
				}
				// The sku name comes from the "ssx_skuName" preference, empty when unset.
				liveBean.setSkuName(PrefUtils.getString(context,"ssx_skuName",""));
				LiveNotifier.notifyLive(context, liveBean);
			} else {
				//打开直播列表
				Intent intent = new Intent(context, ZhiboListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// This is the same pattern as for messages: start the list directly when the app
				// is in front, otherwise behind a restarted HomeActivity task.
				if (isAppOnTop(context)) {
					//直接进入直播列表
					context.startActivity(intent);
				} else {
					//需重启进入应用，再进入直播列表
					context.startActivities(new Intent[]{Intent.makeRestartActivityTask(new ComponentName(context, HomeActivity.class)), intent});
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private Intent buildReplyIntent(Context context , String msgContent){
		try {
			// optInt gives 0 when pageFlag is absent or not numeric, so only payloads whose
			// pageFlag equals replyPageFlag (1) enter the reply branch.
			int pageFlagJson = NBSJSONObjectInstrumentation.init(msgContent).optInt("pageFlag");
			Log.i(tag, "pageFlag == "+pageFlagJson);
			if(pageFlagJson!=0 && pageFlagJson==replyPageFlag){ // 回答页面
				if (isAppOnTop(context)) { //判断App是否在手机顶端
					Intent intentReply = new Intent(context,ReplyMyActivity.class);
					intentReply.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					return intentReply;
				}else{
					Intent intentReply = new Intent(context,ReplyMyActivity.class);
					intentReply.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Intent mIntent_LaunchApp = new Intent(context, HomeActivity.class);
					// When the app is not on top, home and the reply page are started here (for a
					// logged-in user), and the method still returns null.
					if (AppUtils.isLogin()) context.startActivities(new Intent[]{Intent.makeRestartActivityTask(mIntent_LaunchApp.getComponent()), intentReply});
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 判断本应用的进程是否在前台
	public static boolean isAppOnTop(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		// Only the app's own processes are listed (as recent tasks list only its own tasks): the
		// app is on top while its main process shows a screen.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only the process named exactly as the package counts, and its importance must equal
			// IMPORTANCE_FOREGROUND. If no such process is listed, the result is false.
			if (process.processName.equals(packageName)) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	private static String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns the class name of the top activity of the first running task, or "" when no task
		// is returned.
		return (am.getRunningTasks(1) != null && am.getRunningTasks(1).size() > 0 ? am.getRunningTasks(1).get(0).topActivity.getClassName() : "");
	}

	/*
	 * 收到通知时，若不是普通消息则按直播推送处理，满足条件时弹出直播弹框
	 */
	private void handleNotificationReceived(Context context, String extras) {
		// peekReplyIntent is non-null only for pageFlag 1 with the app in front. In that case
		// nothing more happens on arrival.
		Intent intent = peekReplyIntent(context,extras);
		if(intent==null){
			// These reads only test the payload's shape. When sku, title, hasContent and id are
			// all present, it is a regular message and nothing follows. A missing key or non-JSON
			// extras lands in the catch, which handles it as a live schedule.
			try {
				if(!TextUtils.isEmpty(extras)){
					JSONObject obj = NBSJSONObjectInstrumentation.init(extras);
					obj.getInt("sku");
					obj.getString("title");
					obj.getInt("hasContent");
					obj.getInt("id");
				}
			} catch (Exception e) {
				String startTime = null;
				String endTime = null;
				String room = null;
				String className = null;
				int courseId = 0;
				int teacherId = 0;

				String ccRoomId = "";
				String operatorCompany = "";

				try {
					JSONObject extrasJson = NBSJSONObjectInstrumentation.init(extras);
					startTime = extrasJson.optString("startTime");
					endTime = extrasJson.optString("endTime");
					room = extrasJson.optString("room");	// 直播房间号
					className = extrasJson.optString("className");
					courseId = extrasJson.optInt("courseId");
					teacherId = extrasJson.optInt("teacherId");
					extrasJson.optString("urlId");

					// As in handleLiveSchedule, ccRoomId and operatorCompany are required, so a
					// payload without them shows no dialog.
					ccRoomId = extrasJson.getString("ccRoomId");
					operatorCompany = extrasJson.getString("operatorCompany");
					LogUtils.e("推送--------startTime：" + startTime + "，endTime：" + endTime + "，room：" + room + "，courseId：" + courseId + "，teacherId：" + teacherId);
				} catch (Exception ee) {
					Log.e("jpushReceiver", "live exception:" + ee.toString());
					return;
				}
				Log.e("jpushReceiver", " getRunningActivityName:" + getTopActivityName(context));

				// The dialog appears only when the "livingDialogShow" flag is false, the top
				// activity is none of the five listed screens, and the app is in front. The flag
				// is set before the start so later live pushes don't stack dialogs; this class
				// never sets it back to false.
				if (!PrefUtils.getBoolean(context, "livingDialogShow", false)) {
					if (!getTopActivityName(context).equals("com.evdanix.living_sdk.living.LivingSDKActivity")) {
                        if (!getTopActivityName(context).equals("com.garvador.app.Tiiku.Duia.KJZ.activity.main.WelcomeActivity")) {
                            if (!getTopActivityName(context).equals("com.garvador.app.Tiiku.Duia.KJZ.activity.main.AccountingSkuActivity")) {
                                if (!getTopActivityName(context).equals("com.garvador.app.Tiiku.Duia.KJZ.activity.main.TeacherSelectSkuActivity")) {
                                    if (!getTopActivityName(context).equals("com.garvador.app.Tiiku.Duia.KJZ.activity.main.SelectExamTypeactivity")) {
                                        if (isAppOnTop(context)) {
                                            PrefUtils.putBoolean(context, "livingDialogShow", true);
                                            VideoList video = new VideoList();
                                            video.setTitle(className);
                                            video.setStartTime(startTime);
                                            video.setEndTime(endTime);
                                            video.setLiveId(room);
                                            video.setId(courseId);
                                            video.setCcliveId(ccRoomId);
                                            if(!TextUtils.isEmpty(operatorCompany)){
                                                // operatorCompany follows the same rule as in
                                                // handleLiveSchedule: used only when non-empty, and
                                                // it must be numeric.
                                                video.setOperatorCompany(Integer.valueOf(operatorCompany));
                                            }
                                            Intent dialogIntent = new Intent(context, LivingDialogActivity.class);
                                            dialogIntent.putExtra("info", video);
                                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(dialogIntent);
                                        }
                                    }
                                }
                            }
                        }
                    }
				}

			}
		}
	}

	/**
	 * This uses the same pageFlag test as buildReplyIntent but starts nothing itself. It returns
	 * an intent only when the app is in front, otherwise null.
	 */
	private Intent peekReplyIntent(Context context , String msgContent){
		Intent intent = null;
		try {
			int pageFlagJson = NBSJSONObjectInstrumentation.init(msgContent).optInt("pageFlag");
			if(pageFlagJson!=0 && pageFlagJson==replyPageFlag){ // 回答页面
				if (isAppOnTop(context)) { //判断App是否在手机顶端
					intent = new Intent(context,ReplyMyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}else {
					Intent intentReply = new Intent(context, ReplyMyActivity.class);
					intentReply.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return intent;
	}
}
