/*
 * Shows the privacy statement in a WebView, loading it from the server when the network is up and
 * from a saved copy otherwise. When online, it also replaces the saved copy: any existing file is
 * deleted, then downloadPage fetches the page again with xUtils HttpUtils. If the delete fails, no
 * download happens and the old copy stays. Offline with no saved copy, the WebView is hidden and
 * an error image is shown. Umeng page tracking is paired across onResume and onPause.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.LogUtils;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.FileUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PrivacyActivity extends BaseActivity {
    private WebView webView;
    private TextView barTitle, backTitle;
    private ImageView rightIcon;
    private LinearLayout backButton;
    private ImageView connErrorImg;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public void onInitDone() {

    }

    @Override
    public void findViews() {
        webView = (WebView) this.findViewById(R.id.webView);
        barTitle = (TextView) this.findViewById(R.id.bar_title);
        backTitle = (TextView) this.findViewById(R.id.back_title);
        rightIcon = (ImageView) this.findViewById(R.id.iv_bar_right);
        backButton = (LinearLayout) this.findViewById(R.id.action_bar_back);
        connErrorImg = (ImageView) this.findViewById(R.id.conn_error_img);
    }

    @Override
    public void initData() {
        barTitle.setText("隐私声明");
        backTitle.setText("返回");
        rightIcon.setVisibility(View.GONE);
        // With caching off, the online view is always fetched fresh; offline viewing depends only
        // on the downloaded file.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        // This path must match the one downloadPage writes to, or the offline branch never finds
        // the file.
        String filePath = getFilesDir() + "/"
                + this.getPackageName() + "/privacy" + "/" + "appprivate_ssx" +
                ".jsp";
        if (CommonUtil.isNetworkAvailable(this)) {
            webView.loadUrl(ApiClient.host("https://api.edu.example/eduApp/showYs"));
            connErrorImg.setVisibility(View.GONE);
            if (!FileUtils.exists(filePath)) {
                downloadPage(ApiClient.host("https://api.edu.example/eduApp/showYs"));
            } else {
                if (FileUtils.delete(filePath)) {
                    downloadPage(ApiClient.host("https://api.edu.example/eduApp/showYs"));
                    LogUtils.e("删除本地隐私声明成功--------------------------------------");
                } else {
                    LogUtils.e("删除本地隐私声明失败--------------------------------------");
                }
            }
        } else {
            if (FileUtils.exists(filePath)) {
                webView.loadUrl("file:///" + filePath);
                connErrorImg.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                connErrorImg.setVisibility(View.VISIBLE);
            }
        }
    }

    private void downloadPage(String url) {
        String filePath = getFilesDir() + "/"
                + this.getPackageName() + "/privacy" + "/" + "appprivate_ssx" +
                ".jsp";
        // Creates the privacy directory first so the download target's parent exists.
        boolean isFlag = FileUtils.makeDirs(getFilesDir()
                + "/" + this.getPackageName() + "/privacy");

        HttpUtils utils = new HttpUtils();
        try {
            url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
            url = url.replaceAll("%3A", ":").replaceAll("%2F", "/");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // The third argument is xUtils' autoResume flag for the download to the fixed path.
        utils.download(url, filePath, true,
                new PrivacyDownloadCallback(this));

    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same page name so Umeng pairs them.
        MobclickAgent.onPageStart("PrivacyActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivacyActivity");
        MobclickAgent.onPause(this);
    }
}
