/*
 * Tests WebMessageShowActivity and AboutActivity through Robolectric against the local TestServer.
 * Opening a message records it in MsgInfoDao as read and loads its page from the server. Offline,
 * the screen shows a retry layout and a no-network toast. The about page shows the app version and
 * opens the market entry for this package.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.AboutActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MsgInfo;
import com.garvador.app.Tiiku.Duia.KJZ.db.MsgInfoDao;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception { TestServer.start(); }

    /**
     * Builds the message screen from the same extras a notification would carry: the message id as
     * htmlID, its SKU and a title.
     */
    private WebMessageShowActivity open(int id, int sku) {
        Intent intent = new Intent(app, WebMessageShowActivity.class).putExtra("htmlID", id).putExtra("sku", sku).putExtra("title", "t");
        return Robolectric.buildActivity(WebMessageShowActivity.class, intent).setup().get();
    }

    @Test
    public void aPushedMessageIsStoredAsReadAndShowsItsPage() throws Exception {
        WebMessageShowActivity page = open(9001, 41);   // a SKU of its own: the message store outlives a test
        // A message not yet stored is inserted when opened, already read, so its SKU has no unread
        // messages.
        assertTrue(MsgInfoDao.getInstance().isExist(9001, app));
        assertFalse(MsgInfoDao.getInstance().hasUnread(41, app));
        String url = shadowOf((WebView) page.findViewById(R.id.msgwebView)).getLastLoadedUrl();
        assertEquals(System.getProperty("app.server") + "appJpushMessage/view/?id=9001", url);
        // The server itself serves the page the WebView was pointed at.
        assertTrue(TestServer.call("appJpushMessage/view/?id=9001", null).contains("汉语言文学新题库上线"));
    }

    @Test
    public void aStoredUnreadMessageIsMarkedReadAndOfflineShowsTheRetryLayout() {
        MsgInfo stored = new MsgInfo();
        stored.setMsgId(77);
        stored.setSkuId(42);
        // A freshly added message counts as unread until it is opened.
        MsgInfoDao.getInstance().add(stored, app);
        assertTrue(MsgInfoDao.getInstance().hasUnread(42, app));
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebMessageShowActivity page = open(77, 42);
        // The message is marked read on opening even though the page cannot load.
        assertFalse(MsgInfoDao.getInstance().hasUnread(42, app));
        assertEquals(View.VISIBLE, page.findViewById(R.id.nonetwork_layout).getVisibility());
        assertEquals(app.getString(R.string.ssx_no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAboutPageShowsTheVersionAndRatesInTheMarket() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：" + AppUtils.getAppVersion(), ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        about.findViewById(R.id.ll_zan).performClick();
        // Tapping rate starts an intent whose data is the market URI for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
