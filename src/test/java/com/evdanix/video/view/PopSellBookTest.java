/*
 * Checks the book-selling dialog that the video page adds under the tag "sellbook": the page it
 * loads for a sku, its behaviour when the sku has no books, and how Alipay result codes become a
 * toast and a reloaded page. The tests reach the dialog's webView and webViewClient fields
 * directly, and fetch the loaded URL from the test server to inspect the page. AlipayTask's answer
 * is static, so the payment test resets it to "6001" when done.
 */
package com.evdanix.video.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.bean.UserVideoInfo;
import com.garvador.app.Tiiku.Duia.KJZ.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pay.clientZfb.AlipayTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopSellBookTest {
    @BeforeClass
    public static void server() throws Exception { TestServer.start(); }

    /** The video page, opened for a user of a SKU as the app opens it, with its book dialog. */
    private static VideoPlayActivity openVideo(int userId, int sku) {
        UserVideoInfo info = new UserVideoInfo();
        info.setUserId(userId);
        info.setSkuId(sku);
        info.setWebViewType(1);
        Intent intent = new Intent().putExtra("videoInfo", info);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void theVideoPagesBookDialogShowsTheSkusBook() throws Exception {
        Pop_SellBook dialog = (Pop_SellBook) openVideo(3, 1).getFragmentManager().findFragmentByTag("sellbook");
        assertTrue(TestServer.waitFor(() -> shadowOf(dialog.webView).getLastLoadedUrl() != null, 5000));
        Uri url = Uri.parse(shadowOf(dialog.webView).getLastLoadedUrl());
        // For sku 1 the loaded URL carries type 43 and a JSON data parameter naming commodity
        // 5001.
        assertEquals("43", url.getQueryParameter("type"));
        assertTrue(url.getQueryParameter("data").contains("\"comId\":\"5001\""));
        // Requesting the same path and query from the server returns the page, which must hold the
        // book title and a payType=1 link.
        String page = TestServer.call(url.getPath().substring(1) + "?" + url.getEncodedQuery(), null);
        assertTrue(page.contains("汉语言文学真题汇编") && page.contains("payType=1"));
        // An image of the page fails to load: the page stays shown.
        dialog.webViewClient.onReceivedError(dialog.webView, (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? false : null), null);
        assertEquals(View.VISIBLE, dialog.webView.getVisibility());
    }

    @Test
    public void anEmptyCommodityListClosesTheDialog() throws Exception {
        // Sku 3 has no book commodities on the server, so the dialog shows its toast and is
        // removed.
        VideoPlayActivity video = openVideo(3, 3);
        assertTrue(TestServer.waitFor(() -> ShadowToast.showedToast("图书商品正在整理，敬请期待"), 5000));
        assertNull(video.getFragmentManager().findFragmentByTag("sellbook"));
    }

    @Test
    public void theDialogsAlipayResultsFollowTheirCodes() throws Exception {
        Pop_SellBook dialog = (Pop_SellBook) openVideo(1, 1).getFragmentManager().findFragmentByTag("sellbook");
        assertTrue(TestServer.waitFor(() -> shadowOf(dialog.webView).getLastLoadedUrl() != null, 5000));
        // Each case gives an Alipay result code, the toast it must produce and the type the
        // reloaded page must carry. 9000 leads to type 44 and 4000 to type 45; cancel and pending
        // keep type 43.
        String[][] cases = {{"6001", "支付取消", "type=43"}, {"8000", "支付结果确认中", "type=43"}, {"9000", "支付成功", "type=44"}, {"4000", "支付失败", "type=45"}};
        try {
            for (String[] c : cases) {
                ShadowToast.reset();
                AlipayTask.setAnswer(c[0]);
                Matcher payorder = Pattern.compile("http://payorder\\{[^}]*\\}").matcher(TestServer.call("wap/bookOrder/create?comId=5001&userId=1&payType=1", null));
                assertTrue(payorder.find());
                dialog.webViewClient.shouldOverrideUrlLoading(dialog.webView, payorder.group());
                assertTrue(c[0], TestServer.waitFor(() -> ShadowToast.showedToast(c[1]), 5000));
                assertTrue(c[0], shadowOf(dialog.webView).getLastLoadedUrl().contains(c[2]));
            }
        } finally {
            // Resetting in finally keeps the static answer from leaking into other tests when a
            // case fails.
            AlipayTask.setAnswer("6001");
        }
    }
}
