package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;

import java.util.List;

@NBSInstrumented
public class PutongWebViewActivity extends BaseActivity implements TraceFieldInterface {//普通的webview
    /**
     * Page address from the "url" intent extra. It may be null or empty, and then initOpration
     * loads nothing.
     */
    private String url;
    private TextView bar_title;
    private TextView back_title;
    private RelativeLayout rl_right;
    private WebView webView;
    private LinearLayout action_bar_back;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_putongwebview);
    }

    @Override
    public void initResources() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        back_title= (TextView) findViewById(R.id.back_title);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
        webView = (WebView) findViewById(R.id.wb_view);
        // The right-hand bar area is not used on this screen, so it is taken out of the layout.
        rl_right.setVisibility(View.GONE);
    }

    @Override
    public void initOpration() {
        webViewSetting();
        // A missing or empty extra skips the load and leaves a blank WebView, instead of calling
        // loadUrl with null.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient(){
            /**
             * 下面的两个方法处理百度钱包的链接：已安装百度钱包客户端时进入客户端，其他链接在当前webview中加载
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Request-based path: the request URL is turned into a string and passed to the
                // String overload below, whose result is ignored. Returning true here always stops
                // WebView's own loading, so the only load comes from that overload's view.loadUrl
                // call.
                if (request != null && request.getUrl() != null){
                    String requestStr = request.getUrl().toString();
                    if (!TextUtils.isEmpty(requestStr)){
                        shouldOverrideUrlLoading(view,requestStr);
                    }
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stays true on every path except an exception while building or starting the
                // wallet intent. An empty URL also returns true, so nothing loads for it.
                boolean flag = true;
                if (!TextUtils.isEmpty(url)){
                    try {
                        // A wallet link opens the matching app only if some activity resolves the
                        // VIEW intent, and this screen then closes. If nothing resolves, true is
                        // returned and the link is not loaded at all.
                        if (url.startsWith("baiduwallet://")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            if (isInstall(intent)){
                                startActivity(intent);
                                PutongWebViewActivity.this.finish();
                            }
                            return flag;
                        }
                    }catch (Exception e){
                        return false;
                    }
                    // Links that are not wallet links load in this WebView, once: true keeps the
                    // WebView from loading them a second time.
                    view.loadUrl(url);
                    flag = true;
                }
                return flag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading indicator started in onPageStarted and uses the document title
                // as the bar title.
                dismissLoading();
                bar_title.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(null);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load, so such pages are not shown.
                handler.cancel();
            }
        });
    }

    /**
     * JavaScript and DOM storage are on and zoom is off. Pages are laid out to the screen width in
     * a single column, with default caching.
     */
    private void webViewSetting(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort (true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * 是否安装某个应用
     */
    public boolean isInstall(Intent intent){

        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, that is,
        // those startActivity could launch for this implicit intent. One or more matches gives
        // true.
        List<ResolveInfo> activities = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void initListener() {
        action_bar_back.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // The click is reported to GrowingIO and an NBS trace is opened before dispatch.
        // onClickEventExit after the switch closes the trace for every view id.
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.action_bar_back: //返回
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the simple class name to the NBS agent before calling
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
