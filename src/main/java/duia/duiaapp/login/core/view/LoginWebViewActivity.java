/*
 * Shows a web page in an AgentWeb view, with the URL and a fallback title taken from the "url" and
 * "title" intent extras. An empty or missing url makes initDataBeforeView finish the activity.
 * initWebView needs both url and rl_content from findView before it builds the web view and loads
 * the page. Titles reach tv_title from two callbacks: the received-title callback, which falls
 * back to the saved title, and onPageFinished, which sets only non-empty titles. Pause, resume,
 * destroy and key events go to agentWeb first, and lifecycle steps are reported to the NBS tracing
 * classes.
 */
package duia.duiaapp.login.core.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.base.DActivity;
import duia.duiaapp.login.core.helper.ListenerHelper;
import duia.duiaapp.login.core.util.CommonUtils;

@NBSInstrumented
public class LoginWebViewActivity extends DActivity implements View.OnClickListener,TraceFieldInterface {

    private RelativeLayout rl_back;
    private RelativeLayout rl_content;
    private TextView tv_title;
    private String url;
    private AgentWeb agentWeb;
    private String title;


    private ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A blank page title falls back to the stored title, which is the intent extra or the
            // title saved on the last link click.
            if (CommonUtils.isNotEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setText(LoginWebViewActivity.this.title);
            }
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the WebView load the link itself. The title saved here is that
            // of the page being left, so if page "Help" links to a page with no title, the toolbar
            // keeps showing "Help".
            LoginWebViewActivity.this.url = url;
            title = view.getTitle();
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An empty title leaves whatever text the title view already shows.
            String webTitle = view.getTitle();
            if (CommonUtils.isNotEmpty(webTitle)) {
                tv_title.setText(webTitle);
            }
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int p) {
        }
    };

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_webview;
    }

    @Override
    public void initDataBeforeView() {
        // Both extras may be null; only the url is checked.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (!CommonUtils.isNotEmpty(url)) {
            finish();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_title = (TextView) FBIA(R.id.tv_title);
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
        rl_back = (RelativeLayout) FBIA(R.id.rl_back);
    }


    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
    }

    /**
     * 初始化WEBVIEW
     */
    public void initWebView() {
        // Clearing the container first keeps a repeated call from stacking a second WebView in
        // rl_content.
        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(receivedTitleCallback)//设置 Web 页面的 title 回调
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView((View) null)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .interceptUnkownScheme()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void initListener() {
        ListenerHelper.bindClick(rl_back, this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The tracing hooks wrap the handler, so the exit call runs even when back finishes the
        // activity.
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onPause() {
        // The web view's lifecycle is driven before the activity's own, and these overrides assume
        // initWebView has already created agentWeb.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at each key; only when it returns false does the
        // activity's default handling run.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle step reports the class's simple name to the tracing engine before the
        // superclass runs.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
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
