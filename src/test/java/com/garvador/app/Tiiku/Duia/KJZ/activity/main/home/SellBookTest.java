/*
 * Robolectric tests drive the book-selling WebView screen from the home link through login,
 * payment and purchase refresh, against a TestServer started once for the class. Robolectric's
 * WebView fetches nothing, so navigation is simulated in two halves: links() re-reads the last
 * loaded URL's page from the server, and follow() hands a URL straight to the page's
 * WebViewClient. Activities started by the code under test are picked up with
 * TestServer.nextStarted and rebuilt from that intent. Payment results come from the AlipayTask
 * and WXAPIFactory doubles, whose answers one test changes and then resets.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.KJZ.activity.login.LoginActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BookWxPayEvent;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MessageEvent;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.garvador.app.Tiiku.Duia.ZKSSX.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pay.clientZfb.AlipayTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellBookTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the what values of MessageEvents, but only while a test has registered this instance
     * on EventBus.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception { TestServer.start(); }

    /**
     * EventBus calls this on each posted MessageEvent once the instance is registered;
     * unregistered, nothing is recorded.
     */
    @Subscribe
    public void onEvent(MessageEvent event) { events.add(event.getWhat()); }

    /** The home screen's book link (DeviceHelper.openBookGoods) opens the book page. */
    private ActivityController<SellBookActivity> open() throws Exception {
        // openBookGoods needs a running Activity to start from, so a throwaway one is built; the
        // intent it starts is then caught within 1000 ms and used to build the real page.
        DeviceHelper.openBookGoods(Robolectric.buildActivity(Activity.class).setup().get(), "1", "5001");
        return Robolectric.buildActivity(SellBookActivity.class, TestServer.nextStarted(1000)).setup();
    }

    private static WebView web(SellBookActivity book) { return book.findViewById(R.id.wv_sellbook); }

    /**
     * Calls shouldOverrideUrlLoading directly, as a tap in the page would; the client's return
     * value is ignored.
     */
    private static void follow(SellBookActivity book, String url) { shadowOf(web(book)).getWebViewClient().shouldOverrideUrlLoading(web(book), url); }

    private void login(String userId) {
        // commit() writes synchronously, so the signed-in state is stored before any activity
        // built afterwards reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_login", true).putString("User_id", userId).commit();
    }

    /** The links of the page the WebView loaded, read from the server (Robolectric's WebView fetches nothing). */
    private static List<String> links(SellBookActivity book) throws Exception {
        String url = shadowOf(web(book)).getLastLoadedUrl();
        // The app.server prefix is cut off because TestServer.call takes a server-relative path.
        // Only single-quoted hrefs match: href='abc' yields abc.
        Matcher link = Pattern.compile("href='([^']*)'").matcher(TestServer.call(url.substring(System.getProperty("app.server").length()), null));
        List<String> links = new ArrayList<>();
        while (link.find()) {
            links.add(link.group(1));
        }
        return links;
    }

    /** A signed-in user taps the book page's buy link (payType 1 Alipay, 2 WeChat), then the order page's pay link. */
    private static void buy(SellBookActivity book, int payType) throws Exception {
        // payType picks the link by position (1 gives index 0, 2 gives index 1); the link's first
        // character is dropped before the server address is prepended.
        follow(book, System.getProperty("app.server") + links(book).get(payType - 1).substring(1));
        // links() now reads the order page just followed, whose first link is the pay link,
        // followed as it stands.
        follow(book, links(book).get(0));
    }

    /**
     * The toast can come from a callback after the payment answer, so it is polled for up to 5
     * seconds.
     */
    private static boolean toasted(String text) throws Exception { return TestServer.waitFor(() -> ShadowToast.showedToast(text), 5000); }

    /**
     * The WeChat double starts WXPayEntryActivity; building it from that intent is what delivers
     * the answer back to the page.
     */
    private static void wechatAnswers() throws Exception { Robolectric.buildActivity(WXPayEntryActivity.class, TestServer.nextStarted(5000)).setup(); }

    @Test
    public void theBookPageFollowsItsLinksAndThePaymentsAnswerCancelled() throws Exception {
        ActivityController<SellBookActivity> page = open();
        follow(page.get(), links(page.get()).get(0));   // a guest's only link
        Intent toLogin = TestServer.nextStarted(1000);
        assertEquals("duia://login/scheme", toLogin.getDataString());
        // Before sending the guest to login, the page stores the book's comId so the purchase can
        // resume after sign-in.
        assertEquals("5001", PrefUtils.getString(app, "bookComId", ""));
        TestServer.register("13900000043", "secret43");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        ((EditText) login.get().findViewById(R.id.email)).setText("13900000043");
        ((EditText) login.get().findViewById(R.id.passwd)).setText("secret43");
        login.get().findViewById(R.id.login_bt).performClick();
        Intent again = TestServer.nextStarted(5000);    // signed in: the book page opens again in place of the guest's
        assertTrue(page.get().isFinishing());
        // The default "x" tells a cleared value ("") apart from a key that was never written.
        assertEquals("", PrefUtils.getString(app, "bookComId", "x"));
        page.destroy();
        login.destroy();
        page = Robolectric.buildActivity(SellBookActivity.class, again).setup();
        assertTrue(links(page.get()).get(0).endsWith("payType=1&comId=5001&userId=" + UserManager.getUserId()));
        buy(page.get(), 1);
        assertTrue(toasted("支付取消"));
        page.destroy();
        // Without the reset, the second toasted check could match the toast of the first payment.
        ShadowToast.reset();
        page = open();
        buy(page.get(), 2);
        wechatAnswers();
        assertTrue(toasted("支付取消"));
        page.destroy();
    }

    @Test
    public void booksuccessRefreshesThePurchasesAndCloses() throws Exception {
        login("7");
        // Seeds user 7's purchases so the refresh after booksuccess returns SKU 2.
        TestServer.call("book/purchase?userId=7", "{skuId:2}");
        EventBus.getDefault().register(this);
        ActivityController<SellBookActivity> page = open();
        // The page intercepts this pseudo-URL, reading the JSON after the host, instead of loading
        // it.
        follow(page.get(), "http://booksuccess{\"appType\":\"15\"}");
        assertTrue(TestServer.waitFor(() -> "[2]".equals(ACache.get(app).getAsString("vipsku")), 5000));
        assertTrue(events.contains(1013));
        assertTrue(page.get().isFinishing());
        EventBus.getDefault().unregister(this);
        page.destroy();
    }

    @Test
    public void eachPayResultHasItsBranch() throws Exception {
        login("1");
        ACache.get(app).put("main", "[{skuId:1}]");   // the SKU chosen at the exam-type list
        // Each case is: SDK and its answer (a for Alipay, w for WeChat, followed by the result
        // code), the expected toast, and the marker expected in the next URL, or null when none is
        // checked. For example, "w-1" sets WeChat answer -1, expects 支付失败 and a fail page
        // containing type=45.
        String[][] cases = {{"a9000", "支付成功", "type=44"}, {"a8000", "支付结果确认中", null}, {"a4000", "支付失败", "type=45"},
                {"w0", "支付成功", "type=44"}, {"w-1", "支付失败", "type=45"}};
        try {
            for (String[] c : cases) {
                ShadowToast.reset();
                ActivityController<SellBookActivity> page = open();
                SellBookActivity book = page.get();
                if (c[0].startsWith("a")) {
                    AlipayTask.setAnswer(c[0].substring(1));
                    buy(book, 1);
                } else {
                    WXAPIFactory.setPayAnswer(Integer.parseInt(c[0].substring(1)));
                    buy(book, 2);
                    wechatAnswers();
                }
                assertTrue(c[0], toasted(c[1]));
                if ("type=44".equals(c[2])) {   // paid: the order's page opens in place of this one
                    assertTrue(book.isFinishing());
                    assertTrue(TestServer.nextStarted(1000).getStringExtra("data").contains(c[2]));
                } else if (c[2] != null) {      // failed: the order's fail page loads here
                    assertTrue(shadowOf(web(book)).getLastLoadedUrl().contains(c[2]));
                }
                page.destroy();
            }
        } finally {
            // Run in finally so an assertion failing mid-loop does not leave a success or failure
            // answer set for later tests.
            AlipayTask.setAnswer("6001");
            WXAPIFactory.setPayAnswer(-2);
        }
        ActivityController<SellBookActivity> page = open();
        // Posting the event directly, with code 5 and comId 5003, skips the SDK round trip.
        EventBus.getDefault().post(new BookWxPayEvent(5, "5003"));
        assertTrue(page.get().isFinishing());
        // The started intent's data extra is itself a URI whose data query parameter holds JSON.
        assertTrue(Uri.parse(TestServer.nextStarted(1000).getStringExtra("data")).getQueryParameter("data").contains("\"comId\":\"5003\""));
        assertEquals("", PrefUtils.getString(app, "bookComId", "x"));
        page.destroy();
    }

    @Test
    public void backWithNoPageLoadedCloses() throws Exception {
        // With no active network the page loads nothing, so the back tap has no WebView history to
        // go back through and closes the screen.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // no network on open
        ActivityController<SellBookActivity> page = open();
        page.get().findViewById(R.id.view_back_ll).performClick();
        assertTrue(page.get().isFinishing());
        page.destroy();
    }
}
