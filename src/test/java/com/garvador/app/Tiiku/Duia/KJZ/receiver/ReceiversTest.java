/*
 * Sends the app's broadcasts to its receivers and checks the results: notifications posted,
 * preferences written, screens started, or lines logged by the library calls. send targets the
 * app's own package and idles the main looper, so the receiver has run before the asserts.
 * onlineConfig sets a server param, waits until OnlineConfigAgent reports it, and always clears it
 * afterwards.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WelcomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    static final String PKG = "com.garvador.app.Tiiku.Duia.ZKSSX";
    /**
     * JUnit builds a new instance per test, so this field holds that test's application.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** Sends intent as another part of the app would (by action, or by name for receivers that read none). */
    void send(Intent intent) {
        // Limits delivery to the app's own receivers. Receivers that declare no action are reached
        // through setClass instead.
        app.sendBroadcast(intent.setPackage(PKG));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The operator sets a param of the online config, the app updates it, and the param is then cleared for later tests. */
    void onlineConfig(String name, String value) throws Exception {
        TestServer.call("onlineconfig/params", "{" + name + ":'" + value + "'}");
        try {
            OnlineConfigAgent.getInstance().update(app);
            // Returns only after the agent gives back the new value, so the receiver sent next
            // reads it.
            assertTrue(TestServer.waitFor(() -> value.equals(OnlineConfigAgent.getInstance().getConfigParams(app, name)), 5000));
        } finally {
            // Runs even if the wait fails, resetting the param to empty so it cannot leak into
            // later tests.
            TestServer.call("onlineconfig/params", "{" + name + ":''}");
        }
    }

    String notificationText(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id).extras.getCharSequence("android.text").toString();
    }

    boolean logged(String tag) {
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }

    long feedbacksOpened() {
        // Counts the "open feedback" lines rather than checking whether any exist, so a second
        // opening can be told apart from the first.
        return ShadowLog.getLogsForTag("FeedbackAPI").stream().filter(log -> log.msg.equals("open feedback")).count();
    }

    @Test
    public void examAlarmNotifiesWithOnlineTextElseItsOwn() throws Exception {
        onlineConfig("ExameReceiver_30", "还有30天");
        send(new Intent(PKG + ".kaoshi").putExtra("exame", "30"));
        // The text set online for "30" is used. For "60" the test sets none, and the notification
        // falls back to R.string.notification_60 under the same id 1.
        assertEquals("还有30天", notificationText(1));
        assertTrue(app.getSharedPreferences("exame", 0).getLong("time", 0) > 0);
        send(new Intent(PKG + ".kaoshi").putExtra("exame", "60"));
        assertEquals(app.getString(R.string.notification_60), notificationText(1));
    }

    @Test
    public void jsOpensTeacherChatElseXnWithItsScene() throws Exception {
        send(new Intent().setClass(app, JsReceiver.class));
        // Without DUIA_CHAT set, the receiver logs under TeacherChat. Set to XNChat, it logs under
        // Ntalker and stores the position extra.
        assertTrue(logged("TeacherChat"));
        onlineConfig("DUIA_CHAT", "XNChat");
        send(new Intent().setClass(app, JsReceiver.class).putExtra("scene", "s1").putExtra("position", "p1"));
        assertEquals("p1", PrefUtils.getString(app, "position", ""));
        assertTrue(logged("Ntalker"));
    }

    @Test
    public void kjbLibRestartsLogsInAndShares() {
        send(new Intent(PKG + ".restartApp"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        send(new Intent(PKG + ".kjb.login"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("duia://login/scheme", login.getDataString());
        assertEquals("r_forum", login.getStringExtra("position"));
        Bundle share = new Bundle();
        share.putString("shareUrl", "https://example.org/p/1");
        send(new Intent(PKG + ".kjb.share").putExtra("bundle", share));
        assertTrue(ShadowLog.getLogsForTag("ShareUtils").get(0).msg.contains("https://example.org/p/1"));
    }

    @Test
    public void livingOpensXnChatWithTheLabelsPosition() {
        send(new Intent().setClass(app, LivingReceiver.class).putExtra("str_tongji", "直播底部"));
        // The 直播底部 label maps to position c_b, and xnisask is stored as 1.
        assertEquals("c_b", PrefUtils.getString(app, "position", ""));
        assertEquals(1, PrefUtils.getInt(app, "xnisask", 0));
    }

    @Test
    public void livingUmengAndNpsOpenFeedback() {
        send(new Intent().setClass(app, LivingUmengReceiver.class));
        assertEquals(1, feedbacksOpened());
        send(new Intent(PKG + ".npsFeedbackShare").putExtra("nps_castType", "other"));
        // nps_castType other must not open feedback; only nps_feedback does. So the count goes
        // from 1 to 2, not 3.
        send(new Intent(PKG + ".npsFeedbackShare").putExtra("nps_castType", "nps_feedback"));
        assertEquals(2, feedbacksOpened());
    }

    @Test
    public void lunTanOpensGoodsAndLogin() {
        PrefUtils.put(app, "ssx_sku", 2);
        send(new Intent(PKG + ".topicdetail.ad.open.goodsdetail").putExtra("goodsId", 5002));
        // The detail URL's data query parameter holds JSON with comId as the string "5002",
        // although goodsId was sent as an int.
        assertTrue(Uri.parse(shadowOf(app).getNextStartedActivity().getStringExtra("url")).getQueryParameter("data").contains("\"comId\":\"5002\""));
        send(new Intent(PKG + ".topicdetail.ad.open.goodslist"));
        // The list URL ends with the ssx_sku value set above, 2.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("goods/list?skuId=2"));
        send(new Intent(PKG + ".luntan.openloginactivity").putExtra("crmPosition", "r_x"));
        assertEquals("r_x", shadowOf(app).getNextStartedActivity().getStringExtra("position"));
    }

    @Test
    public void qbankConsultOpensXnChat() throws Exception {
        onlineConfig("DUIA_CHAT", "XNChat");
        send(new Intent().setClass(app, QBankOpenZiXunReceiver.class).putExtra("QBANK_XN_SOURCE", "r_report"));
        // The scene saved is tiku_index, not the r_report sent as QBANK_XN_SOURCE.
        assertEquals("tiku_index", PrefUtils.getString(app, "scene", ""));
        assertEquals(1, PrefUtils.getInt(app, "xnisask", 0));
    }

    @Test
    public void mediaEjectPausesDownloads() {
        // Robolectric registers manifest receivers by their actions only, so the eject comes without its file: data.
        send(new Intent(Intent.ACTION_MEDIA_EJECT));
        assertTrue(logged("VideoDownload"));
    }
}
