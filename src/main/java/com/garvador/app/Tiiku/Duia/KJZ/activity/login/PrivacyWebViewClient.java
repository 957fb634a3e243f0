/*
 * WebViewClient that loads every clicked link in the same WebView.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the privacy statement's links inside PrivacyActivity's WebView.
 */
class PrivacyWebViewClient extends WebViewClient {
    PrivacyWebViewClient(PrivacyActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that the load is handled here, so no external browser
        // is launched.
        return true;
    }
}
