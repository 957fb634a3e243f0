/*
 * Tests the home screen's main fragment through Robolectric against the local TestServer. openHome
 * runs the exam-type choice and opens HomeActivity with the welfare dialog off. postMessage makes
 * the server offer a home notice for a SKU, and popupShown reads whether the notice layout is
 * visible. Tests cover the notice popup and its VIP targeting, the title bar across tabs, the
 * unread-consult bar, and the return to the exam-type choice when the chosen SKU has left the
 * server's list.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.SelectExamTypeactivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MessageEvent;
import com.garvador.app.Tiiku.Duia.KJZ.bean.TabBean;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.garvador.app.Tiiku.Duia.KJZ.db.MsgInfoDao;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @BeforeClass
    public static void server() throws Exception { TestServer.start(); }

    /** A user picks an exam type (item 0..2 = SKU 1..3), home opens; isMsgShow keeps the welfare dialog off. */
    public static HomeActivity openHome(int item) throws Exception {
        // Set before home opens, because the welfare dialog check runs as home loads.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isMsgShow", true);
        ListView list = Robolectric.buildActivity(SelectExamTypeactivity.class).setup().get().findViewById(R.id.lv_sku);
        // The helper does not assert: the wait results and the started intent are ignored, and
        // callers check what they need.
        TestServer.waitFor(() -> list.getAdapter() != null, 5000);
        list.performItemClick(null, item, item);
        TestServer.nextStarted(1000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // The condition is never true, so this just lets 1000 ms pass while home's first server
        // loads settle.
        TestServer.waitFor(() -> false, 1000);
        return home;
    }

    /** The operator posts a notice (type 1) for a SKU; tagType 0 all, 1 VIP only, 2 non-VIP only. */
    static void postMessage(int id, int sku, int tagType) throws Exception {
        // Posts the notice as a loosely written JSON body. Type 1 marks it as a notice, and the
        // creation time is now.
        TestServer.call("message/home?sku=" + sku, "{id:" + id + ",sku:" + sku + ",tagType:" + tagType + ",type:1,title:t,typeContent:'',image:'/m.png',createTime:" + System.currentTimeMillis() + "}");
    }

    static boolean popupShown(HomeActivity home) {
        return home.getMainfr().getView().findViewById(R.id.message_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeMessageTabsAndTitleBar() throws Exception {
        // Posted before home opens, so home's fetch for SKU 1 finds it.
        postMessage(9101, 1, 0);
        HomeActivity home = openHome(0);
        View main = home.getMainfr().getView();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(TestServer.waitFor(() -> popupShown(home), 5000));
        assertTrue(MsgInfoDao.getInstance().isExist(9101, app));
        main.findViewById(R.id.message_img).performClick();
        // Tapping the popup image opens the message page for that notice's id.
        assertEquals(9101, TestServer.nextStarted(1000).getIntExtra("htmlID", 0));

        // Switching to tab 3 changes the title bar text to the "me" title.
        EventBus.getDefault().post(new TabBean(3));
        assertEquals(app.getString(R.string.home_me), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        main.findViewById(R.id.iv_title_wx).performClick();
        assertTrue(TestServer.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("wx_dialog") != null, 2000));
        main.findViewById(R.id.iv_title_msg).performClick();
        // The message icon records that the user asked, stored as 1 under "xnisask".
        assertEquals(1, PrefUtils.getInt(app, "xnisask", 0));
        EventBus.getDefault().post(new TabBean(1));
        // On tab 1, tapping the title opens the left sliding menu.
        main.findViewById(R.id.tv_title).performClick();
        assertTrue(home.slidingMenuLeft.isMenuShowing());
        EventBus.getDefault().post(new MessageEvent(1016, null));
        // Event 1016 starts a screen whose "data" extra is a URI, and that URI's own "data" query
        // parameter carries comId 5001.
        assertTrue(Uri.parse(TestServer.nextStarted(1000).getStringExtra("data")).getQueryParameter("data").contains("\"comId\":\"5001\""));
    }

    @Test
    public void unreadConsultMessagesShowTheYellowBar() throws Exception {
        HomeActivity home = openHome(1);
        Application app = RuntimeEnvironment.getApplication();
        // Three unread consult messages are saved under "unreadcount" in the "config" preferences
        // and announced by a broadcast whose action is the package name plus "XN_FRAMMAINF".
        home.getMainfr().onUnReadMsg("", "", "", 3);
        assertEquals(3, app.getSharedPreferences("config", 0).getInt("unreadcount", 0));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> (app.getPackageName() + "XN_FRAMMAINF").equals(i.getAction())));
        TextView bar = home.getMainfr().getChildFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.tv_xnpopwindow);
        // The bar is shown after a delay, so the main looper is advanced by 600 ms before
        // checking.
        shadowOf(getMainLooper()).idleFor(ofMillis(600));
        assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());
        // a Meiqia message: one unread more
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("new_msg_received_action"));
        shadowOf(getMainLooper()).idleFor(ofMillis(600));
        // Three stored unread messages plus the one just broadcast gives 4 in the bar text.
        assertTrue(bar.getText().toString().contains("4"));
    }

    @Test
    public void offShelfSkuLeadsBackToTheExamTypeChoice() throws Exception {
        openHome(0);
        // the cached list holds a fourth SKU, the chosen one; the server no longer lists it
        Application app = RuntimeEnvironment.getApplication();
        // Copies the first cached entry as SKU 9, appends it to the cached "main" list and makes
        // SKU 9 the chosen one, while the server's list still lacks it.
        JsonArray cached = new Gson().fromJson(ACache.get(app).getAsString("main"), JsonArray.class);
        JsonObject gone = cached.get(0).getAsJsonObject().deepCopy();
        gone.addProperty("skuId", 9);
        gone.addProperty("skuName", "旧考试");
        cached.add(gone);
        ACache.get(app).put("main", cached.toString());
        PrefUtils.put(app, "ssx_sku", 9);
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // The fragment compares the chosen SKU with the server's list and reports the dropped SKU
        // once that fetch returns.
        assertTrue(TestServer.waitFor(() -> home.getMainfr().isShowDropSku(), 5000));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("\"旧考试\"已下架", ((TextView) dialog.findViewById(R.id.pop_title_tv)).getText().toString());
        dialog.findViewById(R.id.pop_confirm_lauout).performClick();
        // The default of 1 shows that confirming really wrote position 0 before going back to the
        // chooser and finishing home.
        assertEquals(0, PrefUtils.getInt(app, "ssx_position", 1));
        assertEquals(SelectExamTypeactivity.class.getName(), TestServer.nextStarted(1000).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeMessageFollowsItsVipTag() throws Exception {
        // SKU 3: a VIP-only notice reaches VIPs only, a non-VIP one non-VIPs only
        postMessage(9301, 3, 1);
        // Item 2 is SKU 3, and no user is logged in, so this user counts as non-VIP. The VIP-only
        // notice is neither shown nor stored.
        HomeActivity nonVip = openHome(2);
        assertFalse(TestServer.waitFor(() -> popupShown(nonVip), 2000));
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(MsgInfoDao.getInstance().isExist(9301, app));
        // A login flag plus a cached VIP list holding SKU 3 makes the next home screen treat the
        // user as a VIP for SKU 3.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_login", true).commit();
        ACache.get(app).put("vipsku", "[3]");
        HomeActivity vip = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertTrue(TestServer.waitFor(() -> popupShown(vip), 5000));
        // A notice for non-VIPs only: the VIP home must neither show nor store it.
        postMessage(9302, 3, 2);
        HomeActivity again = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertFalse(TestServer.waitFor(() -> popupShown(again), 2000));
        assertFalse(MsgInfoDao.getInstance().isExist(9302, app));
    }
}
