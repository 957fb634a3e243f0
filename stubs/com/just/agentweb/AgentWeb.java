/*
 * Stand-in for AgentWeb (com.just.agentweb, not served): go(url) adds a WebView to the given parent,
 * with JavaScript and DOM storage on and the callers' clients, and loads the URL into it.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Back goes back in the page history while there is one. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public enum SecurityType {
        default_check, strict
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient chromeClient;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The stand-in draws no progress bar. */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        /** A null view keeps the WebView's own error page, the only case callers use. */
        public AgentBuilder setMainFrameErrorView(View errorView) {
            return this;
        }

        /** Only matters on Android below 4.2, where strict drops injected JavaScript objects. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links with schemes the WebView cannot load stay in the page (the WebView's own behaviour). */
        public AgentBuilder interceptUnkownScheme() {
            return this;
        }

        /**
         * Returns the builder itself, where AgentWeb returns its own prepared objects here; only
         * go() builds the WebView in this stub.
         */
        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(activity);
            // Only JavaScript and DOM storage are switched on here, while AgentWeb's default
            // settings also set others, such as the cache mode.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            // Only progress and title reach the caller's WebChromeClient here, so its other
            // callbacks, such as JavaScript dialogs or file choosers, never run, while AgentWeb
            // passes them on to it.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (chromeClient != null) {
                        chromeClient.onProgressChanged(view, progress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (chromeClient != null) {
                        chromeClient.onReceivedTitle(view, title);
                    }
                    if (titleCallback != null) {
                        titleCallback.onReceivedTitle(view, title);
                    }
                }
            });
            parent.addView(webView, layoutParams);
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }
}
