/*
 * Loads the goods list page of the current SKU into the given WebView, with JavaScript turned on.
 */
package com.evdanix.online_qbank.helper;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;

/**
 * The store page shown to a user who is not VIP: the goods of the current SKU.
 */
public class NoVipWebHelper {
    public static void load(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiClient.BASE_URL + "goods/list?skuId=" + AppUtils.getSkuId());
    }
}
