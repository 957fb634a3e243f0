/*
 * Sends JPush notification broadcasts to the app and checks which screens start, and in what
 * order, and which notifications get posted. Before each test the process is listed as cached, and
 * appProcess changes that importance. push sends one broadcast, idles the main looper so the
 * receiver runs, then drains every started intent. The payloads show the JSON shapes the receiver
 * reads: notices carry sku and type, reply pushes carry pageFlag, and live pushes carry course,
 * room and hours.
 */
package com.garvador.app.Tiiku.Duia.KJZ.jpush;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdanix.duiba.kjb_lib.activity.ReplyMyActivity;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.LivingDialogActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WebMessageShowActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.ZhiboListActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    /**
     * Actions of the JPush SDK's opened and received notification broadcasts.
     */
    static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** The app's process as Android lists it: in the background, with no screen shown, unless a test brings it to the front. */
    @Before
    public void appInTheBackground() {
        // IMPORTANCE_CACHED stands for the app not being on screen. A test that needs the app in
        // front calls appProcess again with IMPORTANCE_FOREGROUND.
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    static void appProcess(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = importance;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole process list, so the app's entry is the only one the receiver finds.
        shadowOf(am).setProcesses(List.of(process));
    }

    /** Sends a JPush broadcast with its payload, as the push SDK does, and returns the screens it started. */
    static List<String> push(String action, String payload) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", payload).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // getNextStartedActivity hands back the most recent intent first. Adding each one at index
        // 0 therefore returns them oldest first, e.g. HomeActivity before the page on top of it,
        // and leaves none behind for the next push.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, intent.getComponent().getClassName());
        }
        return started;
    }

    /**
     * Only sku and type vary between notices. The other fields stay fixed.
     */
    static String notice(int sku, String type) {
        return "{\"sku\":" + sku + ",\"content\":\"https://example.org/n\",\"type\":\"" + type
                + "\",\"title\":\"t\",\"image\":\"\",\"hasContent\":1,\"id\":9001}";
    }

    @Test
    public void openedNoticeOfTheCurrentSkuOpensItsPageElseHome() {
        PrefUtils.put(RuntimeEnvironment.getApplication(), "ssx_sku", 2);
        String[] homeThenPage = {HomeActivity.class.getName(), WebMessageShowActivity.class.getName()};
        // With ssx_sku at 2, types 1 and 2 of SKU 2 start HomeActivity and then
        // WebMessageShowActivity. Sku 0 acts like the current SKU. Type 3 opens
        // PutongWebViewActivity alone. Another SKU (3) gets home only.
        assertEquals(List.of(homeThenPage), push(OPENED, notice(2, "1")));
        assertEquals(List.of(homeThenPage), push(OPENED, notice(2, "2")));
        assertEquals(List.of(homeThenPage), push(OPENED, notice(0, "1")));
        assertEquals(List.of(PutongWebViewActivity.class.getName()), push(OPENED, notice(2, "3")));
        assertEquals(List.of(HomeActivity.class.getName()), push(OPENED, notice(3, "1")));
    }

    @Test
    public void replyPushOpensRepliesOnlyWhenLoggedIn() {
        // With no saved user, a reply push starts nothing. Once UserManager holds user 7, the push
        // opens home and then ReplyMyActivity.
        assertEquals(List.of(), push(OPENED, "{\"pageFlag\":1}"));
        User user = new User();
        user.setId(7);
        UserManager.saveUser(user);
        assertEquals(List.of(HomeActivity.class.getName(), ReplyMyActivity.class.getName()), push(OPENED, "{\"pageFlag\":1}"));
    }

    @Test
    public void openedLivePushNotifiesInItsHoursElseOpensTheLiveList() {
        String live = "{\"className\":\"直播\",\"courseId\":31,\"ccRoomId\":\"r\",\"operatorCompany\":\"1\",";
        // A window from 00:00 to 00:00 contains no current time, so the push opens the live list.
        // A window from 00:00 to 24:00 covers the whole day, so it posts notification 31 (the
        // courseId), titled with className.
        assertEquals(List.of(HomeActivity.class.getName(), ZhiboListActivity.class.getName()),
                push(OPENED, live + "\"startTime\":\"00:00\",\"endTime\":\"00:00\"}"));
        assertEquals(List.of(), push(OPENED, live + "\"startTime\":\"00:00\",\"endTime\":\"24:00\"}"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("直播", shadowOf(manager).getNotification(31).extras.getString("android.title"));
        // A payload that isn't JSON starts nothing and throws nothing out of the receiver.
        assertEquals(List.of(), push(OPENED, "not json"));
    }

    @Test
    public void livePushShowsTheLiveDialogOnceUntilItCloses() {
        // the app in the background: its own task is still the newest one Android lists to it
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.baseIntent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // With this task listed and the process cached, a received live push shows no dialog.
        shadowOf(am).setRecentTasks(List.of(task));
        String live = "{\"className\":\"直播\",\"courseId\":31,\"ccRoomId\":\"r\",\"operatorCompany\":\"1\",\"startTime\":\"19:00\",\"endTime\":\"20:00\"}";
        assertEquals(List.of(), push(RECEIVED, live));
        // the app is on top, at home
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // In front, the first live push starts LivingDialogActivity. A second push while it is
        // open starts nothing. Destroying a dialog activity lets the next push show it again.
        assertEquals(List.of(LivingDialogActivity.class.getName()), push(RECEIVED, live));
        assertEquals(List.of(), push(RECEIVED, live));
        Robolectric.buildActivity(LivingDialogActivity.class, new Intent().putExtra("info", new com.evdanix.zhibo.bean.VideoList())).setup().destroy();
        assertEquals(List.of(LivingDialogActivity.class.getName()), push(RECEIVED, live));
        // A plain notice received while the app is in front starts no screen.
        assertTrue(push(RECEIVED, notice(1, "1")).isEmpty());
    }
}
