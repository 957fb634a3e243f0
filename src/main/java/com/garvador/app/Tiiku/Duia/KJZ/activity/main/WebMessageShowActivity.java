/*
 * Displays one pushed message in a WebView and records it as read in the local message store.
 * initResources takes the message id, sku, title, URLs and type from the intent. initOpration
 * depends on those fields: it inserts or updates the stored message, picks the page URL and loads
 * it unless the device is offline. A no-network panel replaces the WebView when the device is
 * offline or a load fails, and its retry button reloads the same url field. The bar shares the
 * current page, and a bottom button opens a chat whose provider is chosen by an online config
 * value.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.config.AppConfig;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.xn.XnChat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MsgInfo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.ShareContentVo;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ShareDialogHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ShareWeiboContent;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.LoginUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.db.MsgInfoDao;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class WebMessageShowActivity extends BaseActivity implements TraceFieldInterface {

    private WebView webView;
    /**
     * Set to this in setContentLayout and used as the Context for toasts, analytics, sharing and
     * chat. It must be assigned before initOpration or any click runs.
     */
    private WebMessageShowActivity mContext;
    private RelativeLayout nonetworkLayout;
    private Button againbutton;
    private Button bt_webmessage;

    private TextView bar_title;
    private TextView tv_bar_right;
    private LinearLayout action_bar_back;

    /**
     * Final page address, chosen in initOpration and reused by the retry button.
     */
    private String url;// 加载网页
    private String title;// 标题

    /**
     * From the "htmlID" extra, defaulting to 1. It keys both the local message row and the server
     * view URL.
     */
    private int id;//本条消息ID
    private String htmlUrl;
    /**
     * Compared with "2" when a page finishes, to decide whether the bar shows the page's own
     * title.
     */
    private String msgType;//消息类型
    private ImageView iv_bar_right;
    private long publishtime;
    private String imgurl;
    private FrameLayout fl_messagebt;

    private Handler serverhandler = new Handler();
    private int sku;
    private RelativeLayout rl_right;//分享

    @Override
    public void setContentLayout() {

        setContentView(R.layout.activity_messageshow);
        mContext = this;
    }

    @Override
    public void initView() {
        iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
        bar_title = (TextView) findViewById(R.id.bar_title);
        tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
        // The share icon is shown and tv_bar_right is hidden, so the right side of the bar shows
        // only the icon.
        iv_bar_right.setVisibility(View.VISIBLE);
        iv_bar_right.setImageResource(R.drawable.feixiang2x);
        againbutton = (Button) findViewById(R.id.againbutton);
        webView = (WebView) findViewById(R.id.msgwebView);
        nonetworkLayout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
        nonetworkLayout.setVisibility(View.GONE);
        tv_bar_right.setVisibility(View.GONE);

        fl_messagebt = (FrameLayout) findViewById(R.id.fl_messagebt);
        bt_webmessage= (Button) findViewById(R.id.bt_webmessage);
        // The appType checks and the consult-hidden flag affect only the bottom consult button.
        // One value recolors its text; the others hide the button together with its frame.
        if (AppConfig.appType == 12) {
            bt_webmessage.setTextColor(getResources().getColor(R.color.sjj_login_txt_color));
        }
        if (AppConfig.appType == 23) {
            bt_webmessage.setVisibility(View.GONE);
            fl_messagebt.setVisibility(View.GONE);
        }
        if (LoginUtils.isConsultHidden()) {
            bt_webmessage.setVisibility(View.GONE);
            fl_messagebt.setVisibility(View.GONE);
        }
        // Default bar title. onPageFinished replaces it only for message type "2".
        bar_title.setText("重要通知");
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
    }

    @Override
    public void initListener() {
        againbutton.setOnClickListener(this);
        action_bar_back.setOnClickListener(this);
        bt_webmessage.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    @Override
    public void initOpration() {

        // A message that is not yet stored is inserted already marked read, with the current time
        // as its publish time. An existing row only gets hasRead set to true, so opening this
        // screen always marks the message read.
        if (!MsgInfoDao.getInstance().isExist(id,this)){
            //本地不存在此消息，添加
            com.garvador.app.Tiiku.Duia.KJZ.bean.MsgInfo newmessageb = new com.garvador.app.Tiiku.Duia.KJZ.bean.MsgInfo();
            newmessageb.setMsgId(id);
            newmessageb.setMsgImgUrl(imgurl);
            newmessageb.setHasRead(true);
            newmessageb.setSkuId(sku);
            newmessageb.setTitle(title);
            newmessageb.setMsgType(msgType);
            newmessageb.setUrl(htmlUrl);
            newmessageb.setPublishTime(System.currentTimeMillis());
            MsgInfoDao.getInstance().add(newmessageb,this);
        }else {
            ContentValues values = new ContentValues();
            values.put("hasRead", true);
            MsgInfoDao.getInstance().update(id, values,this);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if(PathHelper.isNotEmpty(htmlUrl)&& htmlUrl.contains("http")){
            url=htmlUrl;
        }else {
            if ("release".equals("release")) {
                url = ApiClient.host("https://api.example/appJpushMessage/view/?id=" + id + "");
            } else if ("release".equals("rdtest")) {
                url = "http://api.rd.example//appJpushMessage/view/?id=" + id + "";
            } else {//test
                url = "http://api.test.example//appJpushMessage/view/?id=" + id + "";
            }
        }

        // When offline, url is still set so the retry button can load it later. The WebViewClient
        // is installed in both cases.
        if (!AppUtils.isNetworkAvailable(mContext)) {
            nonetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            ToastUtils.showToast(mContext, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
        } else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Null-safe check: only type "2" takes the page's own title, and other types keep
                // the title set in initView.
                if (!TextUtils.isEmpty(msgType) && msgType.equals("2")) {
                    //类型为2时显示网页标题
                    bar_title.setText(webView.getTitle());
                }
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(null);
                // Making the WebView visible here undoes an earlier error hide once a new load
                // starts.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps the WebView for the no-network panel. A later onPageStarted
                // shows the WebView again but leaves the panel visible; only the retry button
                // hides the panel.
                nonetworkLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load without showing the page.
                handler.cancel();
            }
        });
    }


    @Override
    public void initResources() {
        Intent intent = getIntent();
        // Missing extras give id 1 and sku 0.
        id = intent.getIntExtra("htmlID", 1);
        sku = intent.getIntExtra("sku", 0);
        title = intent.getStringExtra("title");
        htmlUrl = intent.getStringExtra("htmlUrl");
        imgurl = intent.getStringExtra("imgurl");
        msgType = intent.getStringExtra("msgType");
        // publishtime takes the "publishtime" extra only when "isfromhome" is true. Otherwise it
        // is the time this screen was opened.
        publishtime = System.currentTimeMillis();
        if (intent.getBooleanExtra("isfromhome", false)) {
            publishtime = intent.getLongExtra("publishtime", System.currentTimeMillis());
        }
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.rl_right:
                // Share content is requested with type 1. On success the callback shares the title
                // with the WebView's current URL, which can differ from url after in-page
                // navigation. A null result means no content: the toast says the feature is not
                // available when online, or asks the user to check the network when offline.
                new ShareDialogHelper(this).requestShareContent(this, 1, new ShareDialogHelper.OnShareListener() {
                    @Override
                    public void onShareContent(ShareContentVo shareContentVo) {
                        if (shareContentVo != null) {
                            MobclickAgent.onEvent(mContext, "Important_notice_share", "重要通知");
                            ShareUtils.showShare(mContext, title,
                                    shareContentVo.getTxContent(), webView.getUrl(), shareContentVo.getTxUrl(),
                                    new ShareWeiboContent(shareContentVo.getWeiboContent(),
                                            shareContentVo.getWeiboLink()));
                        } else if (AppUtils.isNetworkAvailable(mContext)) {
                            showToast("该功能暂未开通");
                        } else {
                            showToast("网络无法连接，请检查网络" );
                        }
                    }
                });
                break;

            case R.id.bt_webmessage:
                MobclickAgent.onEvent(mContext, "咨询", "弹窗咨询");
                MobclickAgent.onEvent(mContext, "Important_notice_bottom", "重要通知（底部）咨询");
                // The DUIA_CHAT online setting picks the chat path. "XNChat" opens Xn chat with
                // source tags; any other value, including none, opens TeacherChat.
                String type = OnlineConfigAgent.getInstance().getConfigParams(getApplicationContext(), "DUIA_CHAT");
                // Xn path: the scene is saved and the statistic is reported with the same session
                // id before the chat opens.
                if ("XNChat".equals(type)) {
                    String sessionId = AppUtils.getSessionId();
                    // 自定义值
                    AppUtils.saveXnScene("other", "c_b_message", sessionId);
                    XnChat.setSource(0);
                    AppUtils.statXnChat(0, "报班咨询", "other", "c_b_message", sessionId);
                    XnChat.openChat(mContext);
                } else {
                    Context context = getApplicationContext();
                    com.evdanix.teacher.chat.TeacherChat.open(context);
                }

                break;
            case R.id.againbutton:
                // Retry checks the network again. Only when it is back does it hide the panel and
                // reload url; otherwise it repeats the no-network toast.
                if (AppUtils.isNetworkAvailable(mContext)) {
                    nonetworkLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                }

                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super and the field is then null for the rest of this
        // instance.
        webView.destroy();
        webView = null;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView and Umeng are resumed here and paused in onPause along with the activity, so
        // the page and the session statistics pause while the screen is hidden.
        webView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        webView.onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the class name to the NBS agent before super, as the other lifecycle overrides
        // here do.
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
