/*
 * Tests PutongWebViewActivity's WebView: it loads the URL from the "url" extra, opens ordinary
 * links in the same view, keeps the current page for a wallet-scheme link that no app handles, and
 * closes on back.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PutongWebViewTest {
    @Test
    public void loadsTheUrlFollowsLinksAndKeepsThePageForAWalletLinkWithoutItsApp() {
        PutongWebViewActivity page = Robolectric.buildActivity(PutongWebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/page")).setup().get();
        WebView web = page.findViewById(R.id.wb_view);
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client handles the wallet link itself. With no app for it, the
        // loaded URL stays the same.
        assertTrue(client.shouldOverrideUrlLoading(web, "baiduwallet://pay"));
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        // An ordinary http link is loaded into the same WebView rather than handed to another app.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/next");
        assertEquals("http://127.0.0.1/next", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.action_bar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
