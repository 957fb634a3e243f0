/*
 * Shows a bottom-anchored dialog with a web storefront for a book tied to the user's current sku.
 * On open, it fetches the commodity list and builds a login-free WAP URL for the first commodity.
 * It loads that URL in either a plain WebView or an AgentWeb instance, chosen by
 * userInfo.getWebViewType(). Both hosts share one WebViewClient, which intercepts every
 * navigation. URLs carrying a JSON object can start an Alipay or WeChat payment, send an anonymous
 * user to page 1, or finish after a completed purchase. Alipay results come back through
 * payHandler and load a success or failure page. The back key walks web history until paySuccess
 * is set.
 */
package com.evdanix.video.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.BookCommodityBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.VideoBookEvent;
import com.evdanix.video.bean.VideoWapLoginFree;
import com.evdanix.video.cache.DiskCache;
import com.evdanix.video.db.UserInfoStore;
import com.evdanix.video.utils.AppConfigHelper;
import com.evdanix.video.utils.DeviceUtils;
import com.evdanix.video.utils.SpUtils;
import com.evdanix.video.utils.StringUtils;
import com.evdanix.video.utils.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.core.helper.LoginHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pay.clientZfb.AlipayTask;
import pay.clientZfb.PayResult;
import pay.clientZfb.PayConfig.PayChannel;
import pay.clientZfb.net.BaseModel;
import pay.clientZfb.paypost.PayDetailsCallBack;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayPresenter;
import pay.freelogin.WapJumpUtils;

public class Pop_SellBook extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private Window window;
    private RelativeLayout webContainer;
    private Activity activity;
    private View rootView;
    private FrameLayout closeLayout;
    private String url = "";
    public WebView webView;
    public AgentWeb agentWeb;
    private DiskCache diskCache;
    private int height;
    private Disposable payDisposable;
    private String orderId;
    private PayPresenter payPresenter;
    private RelativeLayout noNetworkLayout;
    private Button againButton;
    private WebSettings webSettings;
    private ProgressBar progressBar;
    private TextView titleView;
    private UserVideoInfo userInfo;
    private Disposable statusDisposable;
    /**
     * Set to true by the pay-success and booksuccess URLs; onKey then dismisses on back instead of
     * navigating the web history.
     */
    private Dialog dialog;
    private boolean paySuccess = false;

    /**
     * Shared by both web hosts, so URL interception behaves the same in native WebView and
     * AgentWeb mode.
     */
    WebViewClient webViewClient = new WebViewClient() {//WebView的监听

        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 21+ overload only extracts the URL string and forwards it to the String
            // overload; returning true means the WebView never navigates on its own.
            if (request != null && request.getUrl() != null) {
                String webUrl = request.getUrl().toString();
                if (!TextUtils.isEmpty(webUrl)) {
                    shouldOverrideUrlLoading(view, webUrl);
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("Pop_sellBook", "url shou:" + url);
            try {
                String encodedUrl = url.replace("%20", "+");
                encodedUrl = encodedUrl.replace(":", "%3A");
                encodedUrl = encodedUrl.replace("/", "%2F");
                String urlStr = URLDecoder.decode(encodedUrl, "utf-8");
                Log.e("Pop_sellBook", "urlStr" + urlStr);
                // A URL containing /bookOrder/paySuccess marks the purchase as done, so back
                // closes the dialog. Any other intercepted URL resets the flag to false.
                if (urlStr.contains("/bookOrder/paySuccess")) {
                    paySuccess = true;
                    checkPaymentStatus();
                } else {
                    paySuccess = false;
                }
                // The greedy pattern takes everything from the first "{" to the last "}". If the
                // result is not valid JSON, parseObject throws and the catch below only logs it.
                String regex = "\\{.*\\}";
                Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(urlStr);
                if (matcher.find()) {
                    JSONObject object = JSON.parseObject(matcher.group());
                    // orderId is kept in the field because the WeChat callback and the success and
                    // failure pages reuse it.
                    if (urlStr.contains("http://payorder")) {
                        orderId = object.getString("orderId");
                        if (StringUtils.isNotEmpty(orderId)) {
                            payPresenter = new PayPresenter(activity);
                            payPresenter.findBookPayDetails(orderId, new PayDetailsCallBack() {
                                @Override
                                public void postErro(Throwable e) {

                                }

                                @Override
                                public void postException(BaseModel entity) {

                                }

                                @Override
                                public void successCallZfbPay(PayListEntity payListEntity) {
                                    // payHandler receives the Alipay result as message 1. Price,
                                    // pay number and program name all come from the server's
                                    // payment details for this order.
                                    new AlipayTask(activity, PayChannel.duia, payHandler, getResources().getString(R.string.private_seller), getResources().getString(R.string.public_zfb), payListEntity.getProgramName() + "", payListEntity.getProgramName() + "", payListEntity.getPrice() + "", payListEntity.getPayNum() + "", VideoApi.getSign());
                                }

                                @Override
                                public void faileCallZfbPay(PayListEntity payListEntity) {

                                }

                                @Override
                                public void callwxPay(String prepayId) {
                                    payPresenter.wxBookWapPayPackage(orderId);
                                }
                            });
                        }
                    } else if (urlStr.contains("http://comdetail/")) {
                        String comId = object.getString("comId");
                        if (StringUtils.isNotEmpty(comId) && userInfo.getUserId() <= 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("task", "finish");
                            SpUtils.put(activity, "videoBookComId", comId);
                            AppConfigHelper.getInstance().jumpToPage(activity, 1, bundle, null, "", 0, "");
                        }
                    } else if (urlStr.contains("http://booksuccess")) {
                        // A completed purchase jumps to page 13 with the sku and posts
                        // VideoBookEvent(8). It then closes both this dialog and the
                        // VideoPlayActivity returned by getActivity().
                        String appType = object.getString("appType");
                        if (StringUtils.isNotEmpty(appType)) {
                            paySuccess = true;
                            AppConfigHelper.getInstance().jumpToPage(activity, 13, null, null, null, userInfo.getSkuId(), null);
                            EventBus.getDefault().post(new VideoBookEvent(8));
                            dismiss();
                            VideoPlayActivity.getActivity().finish();
                        }
                    }
                } else {
                    // A URL without a JSON object is loaded again through loadUrl, using the
                    // original undecoded string. Because shouldOverrideUrlLoading always returns
                    // true, this is the only way plain links navigate.
                    loadUrl(url);
                }
            } catch (Exception e) {
                Log.e("Pop_sellBook", "e:" + e.toString());
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reveals whichever host is active again, since onReceivedError may have hidden it,
            // and restarts the progress bar from 0.
            if (userInfo.getWebViewType() == 1) {
                webView.setVisibility(View.VISIBLE);
            } else {
                webContainer.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures swap the page for the no-network layout. Failed
            // subresources leave the page visible.
            if (request.isForMainFrame()) {
                view.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page with a certificate error.
            if (handler != null) {
                handler.cancel();
            }
        }

    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
            // The bar is hidden at 100, as well as in onPageFinished, whichever comes first.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, progress);
        }
    };
    private ChromeClientCallbackManager.ReceivedTitleCallback agentWebCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {

        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * Alipay results are handled on that thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    PayResult result = new PayResult((String) message.obj);
                    String resultStatus = result.resultStatus;
                    // Status "9000" shows a success toast and loads the success page, and "8000"
                    // shows a "result being confirmed" toast. "6001" shows a cancel toast and logs
                    // an analytics event. Any other status shows a failure toast, logs an event
                    // and loads the failure page.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(activity, "支付成功", 0);
                        loadPaySuccessPage();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.show(activity, "支付结果确认中", 0);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.show(activity, "支付取消", 0);
                        MobclickAgent.onEvent(activity, "pay_exception", buildEventParams("支付宝支付", "支付取消"));
                    } else {
                        ToastUtils.show(activity, "支付失败", 0);
                        MobclickAgent.onEvent(activity, "pay_exception", buildEventParams("支付宝支付", "支付失败"));
                        loadPayFailPage();
                    }
                    break;
                case 2:
                    ToastUtils.show(activity, "检查结果为：" + message.obj, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog2);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initData sets activity, userInfo, window and rootView, which the later
        // steps read. initViews looks up the views that setupListeners attaches to. The passed
        // inflater is not used.
        initData();
        setupWindow();
        initViews();
        setupListeners();
        return rootView;
    }

    private void initData() {
        activity = getActivity();
        // Opens the "mySellbook" cache directory under the app files dir with a 50,000,000 limit
        // and Integer.MAX_VALUE as the second limit.
        diskCache = DiskCache.open(new File(activity.getFilesDir(), "mySellbook"), 50000000L, Integer.MAX_VALUE);
        userInfo = UserInfoStore.getInstance().getUserInfo(activity);
        window = getDialog().getWindow();
        dialog = getDialog();
        rootView = View.inflate(activity, R.layout.pop_sellbook, null);

    }

    /**
     * The request runs on a new thread and its result is delivered on the main thread.
     * payDisposable holds the subscription so onDestroy can dispose it.
     */
    private void loadBookCommodity() {
        VideoApi.getService(activity).fetchBookCommodity(userInfo.getSkuId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModle<BookCommodityBean>>() {
                    @Override
                    public void onNext(BaseModle<BookCommodityBean> baseModle) {
                        onCommodityLoaded(baseModle);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        payDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Pop_SellBook", "commitConsult exception:" + e.toString());
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }


                    private void onCommodityLoaded(BaseModle<BookCommodityBean> baseModle) {
                        try {
                            // A null response, null payload or empty list shows a "book goods are
                            // being prepared" toast and closes the dialog.
                            if (baseModle == null || baseModle.getResInfo() == null || baseModle.getResInfo().getBookCommodityList() == null || baseModle.getResInfo().getBookCommodityList().size() < 1) {
                                ToastUtils.show(activity, "图书商品正在整理，敬请期待", 0);
                                dismiss();
                                return;
                            }
                            // Only the first commodity id in the list is used. The resulting URL
                            // is also stored in the url field.
                            int comId = baseModle.getResInfo().getBookCommodityList().get(0);
                            Log.e("Pop_SellBook", "commitConsult comId:" + comId);
                            url = buildWapUrl(String.valueOf(comId));
                            Log.e("Pop_SellBook", "commitConsult loadUrl");
                            if (userInfo.getWebViewType() == 1) {
                                webView.loadUrl(url);
                            } else {
                                agentWeb.getUrlLoader().loadUrl(url);
                            }
                        } catch (Exception e) {
                            Log.e("Pop_SellBook", "commitConsult Exception:" + e.toString());
                        }
                    }
                });
    }

    /**
     * Queries the order status by userId and skuId. The result is only logged, and the
     * subscription is kept in statusDisposable.
     */
    public void checkPaymentStatus() {

        VideoApi.getService(activity).queryOrderStatus(userInfo.getUserId(), userInfo.getSkuId()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModle<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                statusDisposable = d;
            }

            @Override
            public void onNext(BaseModle<String> baseModle) {
                onAreaLoaded(baseModle);
            }

            private void onAreaLoaded(BaseModle<String> baseModle) {
                Log.e("Pop_SellBook", "startUpArea onNext:" + baseModle.getState());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("Pop_SellBook", "startUpArea onError:" + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupWindow() {
        // Makes the window cover the screen below the status bar plus 5dp. For example, with a
        // 1920px screen, a 60px status bar and dp2px returning 15, the height is 1875.
        height = DeviceUtils.getScreenHeight(activity) - DeviceUtils.getStatusBarHeight(activity) + DeviceUtils.dp2px(activity, 5.0F);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);

    }

    private void setupListeners() {
        closeLayout.setOnClickListener(this);
        againButton.setOnClickListener(this);
        // Routes key events, including back, to onKey.
        dialog.setOnKeyListener(this);
    }

    private void initViews() {
        closeLayout = (FrameLayout) rootView.findViewById(R.id.fl_sellbookclose);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        webContainer = (RelativeLayout) rootView.findViewById(R.id.rl_sellbook_webview);
        
        webView = (WebView) rootView.findViewById(R.id.sellbook_web);
        noNetworkLayout = (RelativeLayout) rootView.findViewById(R.id.nonetwork_layout);
        againButton = (Button) rootView.findViewById(R.id.againbutton);
        titleView = (TextView) rootView.findViewById(R.id.tv_sellbooktitle);

        // webViewType 1 uses the layout's own WebView. Any other value builds AgentWeb inside
        // webContainer, so only one of webView or agentWeb is used in a session.
        if (userInfo.getWebViewType() == 1) {

            webView.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
            setupNativeWebView();

        } else {
            webView.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
            setupAgentWeb();
        }
        // When offline, nothing loads and the no-network layout waits for the retry button.
        if (DeviceUtils.isNetworkConnected(activity)) {
            loadBookCommodity();
        } else {

            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupNativeWebView() {
        final WebView webView1 = webView;
        if (webView1 != null) {
            // Clearing cache and history makes each opening start fresh, so back navigation cannot
            // reach pages from an earlier session.
            webView1.clearCache(true);
            webView1.clearHistory();
            webSettings = webView1.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDomStorageEnabled(true);
            webView1.setWebChromeClient(chromeClient);
            webView1.setWebViewClient(webViewClient);
        }
    }

    private void setupAgentWeb() {
        if (agentWeb != null) {
            agentWeb = null;
        }
        // At this point url still holds its initial value, because the commodity URL is built
        // later and loaded through getUrlLoader. strict security and unknown-scheme interception
        // are AgentWeb options.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().defaultProgressBarColor()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .interceptUnkownScheme().createAgentWeb().ready().go(url);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing the fragment before showing it lets show be called repeatedly; any exception is
        // printed and swallowed.
        try {
            //先remove，在add保护。这样多次show也不会报错。
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Only the commodity subscription is disposed here.
        if (payDisposable != null) {
            payDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_sellbookclose) {
            dismiss();
        } else if (v.getId() == R.id.againbutton) {
            // A retry does nothing while offline. Once connected, it reloads the commodity,
            // restores the visibility of the active host and hides the no-network layout.
            if (DeviceUtils.isNetworkConnected(activity)) {
                loadBookCommodity();
                if (userInfo.getWebViewType() == 1) {
                    webView.setVisibility(View.VISIBLE);
                    webContainer.setVisibility(View.GONE);
                } else {
                    webView.setVisibility(View.GONE);
                    webContainer.setVisibility(View.VISIBLE);
                }
                noNetworkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the two-key map sent with the pay_exception analytics event. Callers pass the payment
     * method label as "sku" and the outcome as "param".
     */
    public Map<String, String> buildEventParams(String sku, String param) {
        Map<String, String> map = new HashMap<>();
        map.put("sku", sku);
        map.put("param", param);
        return map;
    }

    public String buildWapUrl(String comId) {
        String wapUrl = "";
        try {
            // Re-reads the user from UserInfoStore so the URL uses current login data. rskuId is
            // preferred when positive; otherwise skuId is used.
            userInfo = UserInfoStore.getInstance().getUserInfo(activity);
            int appType = AppConfigHelper.getInstance().getAppType(activity);
            VideoWapLoginFree loginFree = new VideoWapLoginFree();
            loginFree.setAppType(appType);
            loginFree.setComId(comId);
            loginFree.setXnNum(1);
            if (userInfo.getRskuId() > 0) {
                loginFree.setSku(String.valueOf(userInfo.getRskuId()));
            } else {
                loginFree.setSku(String.valueOf(userInfo.getSkuId()));
            }
            // Page code "43" requests the commodity page. On any exception, wapUrl keeps its
            // initial value, which is returned as is.
            wapUrl = WapJumpUtils.getWapUrl(userInfo.getUserId(), userInfo.getPassword(), LoginHelper.getLoginCode(), "43", loginFree);
        } catch (Exception e) {
        }
        return wapUrl;
    }

    public void loadPaySuccessPage() {
        int userId = 0;
        String pwd = "";
        // An anonymous user is sent with userId 0 and an empty password. Page code "44" with the
        // stored orderId requests the success page.
        if (userInfo.getUserId() > 0) {
            userId = userInfo.getUserId();
            pwd = userInfo.getPassword();
        }
        VideoWapLoginFree loginFree = new VideoWapLoginFree();
        loginFree.setAppType(AppConfigHelper.getInstance().getAppType(activity));
        loginFree.setOrderId(orderId);
        String wap_url = WapJumpUtils.getWapUrl(userId, pwd, LoginHelper.getLoginCode(), "44", loginFree);
        loadUrl(wap_url);
    }

    public void loadPayFailPage() {
        int userId = 0;
        String pwd = "";
        // Same as loadPaySuccessPage except page code "45", which requests the failure page.
        if (userInfo.getUserId() > 0) {
            userId = userInfo.getUserId();
            pwd = userInfo.getPassword();
        }
        VideoWapLoginFree loginFree = new VideoWapLoginFree();
        loginFree.setAppType(AppConfigHelper.getInstance().getAppType(activity));
        loginFree.setOrderId(orderId);
        String wap_url = WapJumpUtils.getWapUrl(userId, pwd, LoginHelper.getLoginCode(), "45", loginFree);
        loadUrl(wap_url);
    }
    public void loadUrl(String url) {
        Log.e("Pop_sellBook", "web_url");
        // Must match the host chosen in initViews: in mode 1, agentWeb is never created, and in
        // other modes the native WebView has no clients set.
        if (userInfo.getWebViewType() == 1) {
            webView.loadUrl(url);
        } else {
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is always consumed, so the dialog never closes through default handling. Before
        // success, back steps through web history, and the native WebView only does so when
        // canGoBack is true. After success, back dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!paySuccess) {
                if (userInfo.getWebViewType() == 1) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    if (agentWeb != null) {
                        agentWeb.back();
                    }
                }
            } else {
                dismiss();
            }
            return true;
        }
        // All other keys get default dialog handling.
        return false;
    }
}
