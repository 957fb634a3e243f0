/*
 * Runs an "About" screen that shows the app version and offers several actions: rating the app in
 * a market app, opening feedback, toggling a QR-code popup, opening an agreement page and joining
 * a QQ group. The `initView` step looks up all views and creates the popup. The `initListener`
 * step must come after it, because it wires every view to this activity's `onClick` and then
 * applies the saved QQ-group preference. The app type from `AppEnvironment` decides whether the
 * description and the QQ-group entry are visible. `onClick` dispatches by view id between paired
 * tracking enter and exit calls.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.config.AppEnvironment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.FeedbackHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.QqGroupUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.QrCodePopupWindow;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.core.view.LoginWebViewActivity;

@NBSInstrumented
public class AboutActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Clickable rows of the layout; each one is routed through `onClick` by its id.
     */
    private LinearLayout action_bar_back, ll_zan, ll_tucao, ll_share;
    private TextView back_title;
    private TextView bar_title;
    private ImageView iv_bar_right;
    private TextView tv_version_name, tv_addQQs, tv_about_describe, tv_yssm;
    /**
     * Created once in `initView`; `ShowErWeiMaWindow` toggles it between shown and dismissed.
     */
    private QrCodePopupWindow ewm_Window;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initResources() {

    }

    /**
     * 友盟回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        back_title = (TextView) findViewById(R.id.back_title);
        tv_version_name = (TextView) findViewById(R.id.tv_version_name);
        tv_version_name.setText("当前版本：" + AppUtils.getAppVersion());
        iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_tucao = (LinearLayout) findViewById(R.id.ll_tucao);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        tv_yssm = (TextView) findViewById(R.id.tv_yssm);
        tv_addQQs = (TextView) findViewById(R.id.tv_addQQs);
        ewm_Window = new QrCodePopupWindow(this);
        tv_about_describe = (TextView) findViewById(R.id.tv_about_describe);

        // For app types 2, 3 and 8 the description text is removed from layout.
        if (AppEnvironment.TYPE_APPTYPE == 2 || AppEnvironment.TYPE_APPTYPE == 8 || AppEnvironment.TYPE_APPTYPE == 3) {
            tv_about_describe.setVisibility(View.GONE);
        }
    }

    /**
     * The stored flag defaults to "true"; any other stored value makes the QQ entry unclickable
     * and replaces its text with the `about_qq_unclick` string.
     */
    private void checkIsShowQQGroup() {

        String show2QQ = PrefUtils.getString(this, "SHOW_ADD_QQ_GROUP", "true");
        if ("true".equals(show2QQ)) {
            //可以点击
            tv_addQQs.setClickable(true);
        } else {
            tv_addQQs.setClickable(false);
            tv_addQQs.setText(getResources().getString(R.string.about_qq_unclick));
            //设置无法点击
        }
    }

    @Override
    public void initOpration() {
        bar_title.setText("关于");
        iv_bar_right.setVisibility(View.INVISIBLE);
        back_title.setText("返回");
    }

    @Override
    public void initListener() {
        action_bar_back.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_tucao.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_yssm.setOnClickListener(this);
        tv_addQQs.setOnClickListener(this);
        // The QQ-group entry is shown only for app type 2; other types hide it even when the
        // stored flag allows clicks.
        if (AppEnvironment.TYPE_APPTYPE == 2) {
            tv_addQQs.setVisibility(View.VISIBLE);
        } else {
            tv_addQQs.setVisibility(View.GONE);
        }

        tv_version_name.setOnClickListener(this);
        // Must run after `setOnClickListener`, because setting a click listener makes a view
        // clickable again and would undo `setClickable(false)`.
        checkIsShowQQGroup();
    }

    /**
     * A second tap on the share row closes the popup; otherwise the popup opens at the bottom
     * center, anchored to the `rl_about` view.
     */
    private void ShowErWeiMaWindow() {

        if (ewm_Window.isShowing()) {
            ewm_Window.dismiss();
        } else {
            View anchor = findViewById(R.id.rl_about);
            if (!(ewm_Window instanceof PopupWindow)) {
                ewm_Window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                VdsAgent.showAtLocation(ewm_Window, anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.action_bar_back:
                this.onBackPressed();
                break;
            //点赞
            case R.id.ll_zan: {
                Toast toast = Toast.makeText(getBaseContext(), "点赞", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            //吐槽
            case R.id.ll_tucao: {
                // Feedback opens only with a network connection; otherwise a `res_net` toast is
                // shown instead.
                if (AppUtils.isNetworkAvailable(this)) {
                    FeedbackHelper.getInstance().openFeedback(this, true);
                } else {
                    Toast toast = Toast.makeText(this,R.string.res_net,Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            }
            //分享
            case R.id.ll_share:
                ShowErWeiMaWindow();
                break;
            case R.id.tv_yssm:
                // The agreement page is shown in `LoginWebViewActivity`, which gets its title and
                // address as the "title" and "url" extras.
                Intent intent = new Intent(this, LoginWebViewActivity.class);
                intent.putExtra("title", "《用户注册协议》");
                intent.putExtra("url", ApiClient.host("https://www.appsite.example/app/showYs"));
                startActivity(intent);
                break;
            case R.id.tv_addQQs:
                // Follows the state set by `checkIsShowQQGroup`, so a disabled entry does nothing.
                if (tv_addQQs.isClickable()) {
                    // The stored group key falls back to the resource key, and both an empty and a
                    // null stored value also use the resource key.
                    String key = PrefUtils.getString(this, "Android_QQGroup", getResources().getString(R.string.ssx_qq_group_key));
                    if ("".equals(key) || key == null) {
                        QqGroupUtils.joinGroup(this, getResources().getString(R.string.ssx_qq_group_key));
                    } else {
                        QqGroupUtils.joinGroup(this, key);
                    }
                }
                break;
        }
        // Paired with the enter call at the top; every case ends with `break`, so this runs unless
        // a case throws.
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        // Reports start and stop to the state monitor before calling the superclass method.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
