/*
 * Login screen that signs a user in with an account and password, or through QQ or WeChat
 * authorization via ShareSDK. Clicks go through onClick. Password login sends its request straight
 * to loginHandler. QQ and WeChat authorization reports back through the PlatformActionListener
 * callbacks, which wrap the outcome in a Message for platformHandler. handleLoginResult then turns
 * a successful authorization into a prefixed platform key and a thirdLogin request, which also
 * reports to loginHandler. onResume refreshes loginIndex from the launching intent. onDestroy
 * posts loginIndex on the EventBus.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.config.DuiaConfig;
import com.evdanix.duiba.kjb_lib.util.KjbLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.garvador.app.Tiiku.Duia.KJZ.request.ThirdLoginRequest;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.LogintoPersonBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.KJZ.view.EmailAutoCompleteTextView;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.HashMap;

/**
 * Implements PlatformActionListener so that the ShareSDK platforms started in onClick report their
 * authorization outcome back to this activity's onComplete, onError and onCancel.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    private TextView barTitle;
    private TextView backTitle;
    private LinearLayout backButton;
    private TextView rightTitle;
    private ImageView rightIcon;

    private EmailAutoCompleteTextView emailInput;
    private ClearEditText passwordInput;
    private Button loginButton;
    private Button registerButton;
    private TextView registerText;
    private LinearLayout loadingLayout;
    private LinearLayout privacyLayout;

    String tag = LoginActivity.class.getSimpleName();
    private RelativeLayout thirdPartyLayout;
    private ImageView qqButton;
    private ImageView weixinButton;
    /**
     * Holds the "index" intent extra, or -1 when it is absent. It is forwarded to RegistActivity
     * and posted in onDestroy.
     */
    private int loginIndex;
    /**
     * Set only once WeChat authorization has been started. The next onResume clears it and closes
     * the loading dialog, whatever callback has or has not arrived by then.
     */
    private boolean waitingWeixin = false;
    /**
     * Rewritten by the password, QQ and WeChat buttons so it names the kind of the most recent
     * login attempt.
     */
    LoginType loginType = LoginType.LOGIN_DUIA;
    enum LoginType {
        LOGIN_DUIA, LOGIN_WX, LOGIN_QQ;

        LoginType() {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
    }

    public LoginActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_login);

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //MobclickAgent
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
        // Reset the flag before dismissing, so later resumes without a new WeChat attempt leave
        // dialogs alone.
        if(waitingWeixin){
            waitingWeixin = false;
            CommonUtil.hideKeyboard(this);
            dismissLoading();//关闭所有的dialog
        }
        Intent intent = getIntent();
        // Re-read on every resume rather than once in initData, so the value tracks whatever
        // intent the activity currently holds.
        loginIndex = intent.getIntExtra("index", -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //MobclickAgent
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        //标题
        barTitle = (TextView) findViewById(R.id.bar_title);
        //返回文字
        backTitle = (TextView) findViewById(R.id.back_title);
        //右上按钮
        rightTitle = (TextView) findViewById(R.id.tv_bar_right);
        //右上按钮icon
        rightIcon = (ImageView) findViewById(R.id.iv_bar_right);

        //返回按钮
        backButton = (LinearLayout) findViewById(R.id.action_bar_back);
        //输入账号
        emailInput = (EmailAutoCompleteTextView) findViewById(R.id.email);
        //密码输入框
        passwordInput = (ClearEditText) findViewById(R.id.passwd);
        //登录按钮
        loginButton = (Button) findViewById(R.id.login_bt);
        //注册按钮
        registerButton = (Button) findViewById(R.id.go_regist);
        //注册
        registerText = (TextView) findViewById(R.id.zhuce);
        //三方loading
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        //隐私说明
        privacyLayout = (LinearLayout) findViewById(R.id.ll_yssm);
        //qq
        qqButton = (ImageView) findViewById(R.id.login_qq);
        //微信
        weixinButton = (ImageView) findViewById(R.id.login_wei);
        //三方模块
        thirdPartyLayout = (RelativeLayout) findViewById(R.id.rl_sanfang);
    }

    @Override
    public void initViewContent() {
        barTitle.setText("登录");
        backTitle.setText("返回");
        rightTitle.setVisibility(View.VISIBLE);//显示
        rightTitle.setText("忘记密码");
        rightIcon.setVisibility(View.INVISIBLE);//隐藏

    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        //该配置下隐藏三方登录

        if (DuiaConfig.appType == 16) {
            thirdPartyLayout.setVisibility(View.GONE);
            qqButton.setVisibility(View.GONE);
            weixinButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any progress dialog before the normal back handling finishes the activity.
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    public void onClick(View view) {
        // Paired with onClickEventExit at the end; every case leaves the switch with break, so the
        // exit call is reached on each branch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent;
        String username,password;
        switch (view.getId()) {
            case R.id.action_bar_back://返回
                CommonUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_bar_right://忘记密码按钮
                ActivityNavigator.startActivity(LoginActivity.this, Forget01Activity.class);

                break;
            case R.id.go_regist:
            case R.id.zhuce://立即注册
                intent = new Intent(LoginActivity.this, RegistActivity.class);
                intent.putExtra("index", loginIndex);
                startActivity(intent);
                break;
            case R.id.login_bt://登录
                loginType = LoginType.LOGIN_DUIA;
                // Without a network the attempt stops at a toast and no request is sent.
                if(!CommonUtil.isNetworkAvailable(this)) {
                    ToastUtils.show(this, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                    break;
                }
                username = emailInput.getText().toString();
                password = passwordInput.getText().toString();
                // Fields are not trimmed, so input made only of spaces passes this check.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    CommonUtil.hideKeyboard(this);
                    showProgress("登录中...");
                    // The request reports to loginHandler, the same handler the third-party path
                    // uses after authorization.
                    new ThirdLoginRequest().login(username, password, loginHandler);

                } else {
                    ToastUtils.show(this, "账号或密码不能为空", Toast.LENGTH_SHORT);
                    break;
                }
                break;
            case R.id.login_qq:
                loginType = LoginType.LOGIN_QQ;
                // Checks that the QQ app is installed before ShareSDK is asked to authorize;
                // otherwise it shows a toast and goes no further.
                if(!CommonUtil.isAppInstalled(getApplicationContext(), "com.tencent.mobileqq")){
                    showToast(getString(R.string.qq_no_install));
                    break;
                }
                //QQ
                Platform plat = ShareSDK.getPlatform(getApplicationContext(), QQ.NAME);
                // The listener must be set before authorize() so the outcome reaches this
                // activity's callbacks.
                plat.setPlatformActionListener(this); // 设置授权回调
                plat.authorize();

                // 显示登录中对话框
                showProgress(null);
                break;
            case R.id.login_wei:
                loginType = LoginType.LOGIN_WX;
                if(!CommonUtil.isAppInstalled(getApplicationContext(), "com.tencent.mm")){
                    showToast(getString(R.string.wechat_no_install));
                    break;
                }

                Platform platw = ShareSDK.getPlatform(getApplicationContext(), Wechat.NAME);
                // Unlike the QQ branch, the progress dialog is shown before authorization starts.
                showProgress(null);
                platw.setPlatformActionListener(this);
                platw.SSOSetting(true);
                platw.authorize();

                Log.e(tag, "weixin login start");
                // Marks that control has gone to WeChat, so onResume can clean up when the user
                // comes back.
                waitingWeixin = true;

                break;
            case R.id.ll_yssm://隐私说明
                ActivityNavigator.startActivity(LoginActivity.this, PrivacyActivity.class);

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted whenever the activity is destroyed, whatever the login outcome, with islogin true
        // and the current loginIndex, for example -1 when no index extra was given.
        LogintoPersonBean logintoPersonBean = new LogintoPersonBean();
        logintoPersonBean.setIslogin(true);
        logintoPersonBean.setCurrentindex(loginIndex);
        EventBus.getDefault().post(logintoPersonBean);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e(tag, "授权 onComplete");
        // 关闭登录中对话框
        dismissLoading();
        //三方登录
        Message msg = new Message();
        msg.arg1 =1;//成功
        msg.arg2 = i;
        msg.obj = platform;
        platformHandler.sendMessage(msg);

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e(tag, "授权 onError");
        // 关闭登录中对话框
        dismissLoading();
        //三方登录
        Message msg = new Message();
        msg.arg1 = 2;//失败
        msg.arg2 = i;
        msg.obj = platform;
        platformHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e(tag, "授权 onCancel");
        // 关闭登录中对话框
        dismissLoading();
        //三方登录
        Message msg = new Message();
        msg.arg1 = 3;//取消
        msg.arg2 = i;
        msg.obj = platform;
        platformHandler.sendMessage(msg);
    }
    /**
     * Switches on the arg1 code set by onComplete, onError or onCancel. Any other value is
     * ignored.
     */
    void handleLoginResult(Message msg) {
        Platform plat = (Platform) msg.obj;
        switch (msg.arg1) {
            case 1:
                Log.e(tag, "threeLoginResult 成功");
                // A null platform does nothing: no request is sent and no dialog is shown, because
                // the callback already dismissed it.
                if (plat != null) {

                    String userId = plat.getDb().getUserId();// 用户Id
                    plat.getDb().getToken();// token

                    String nickname = plat.getDb().get("nickname");// nickname 暱称
                    // A missing nickname becomes an empty string, so thirdLogin never receives
                    // null for it.
                    nickname = nickname == null ? "" : nickname.trim();
                    String email = plat.getDb().get("email");// email
                    String userImageurl = plat.getDb().getUserIcon();// 用户头像
                    showToast(getString(R.string.oauth_fail_please_wait));
                    Log.e("tag","登录返回的额数据"+plat.getDb().toString());
                    String platformKey = "";
                    // 按平台加不同的前缀
                    if (plat.getName().equals(QQ.NAME) || plat.getName().equals(QZone.NAME)) {
                        platformKey = "QQ_" + userId;
                    } else if (plat.getName().equals(Wechat.NAME)){
                        platformKey = "WEIXIN_" + userId;
                    }else {
                        platformKey="XIAOMI_"+userId;
                    }

                    new ThirdLoginRequest().thirdLogin(getApplicationContext(), platformKey, nickname,
                            userImageurl, email, loginHandler);
                    // Shown again because the authorization callback closed the earlier dialog
                    // before this request was sent.
                    showProgress(null);// 弹出登录中对话窗
                }
                break;
            case 2:
                Log.e(tag, "threeLoginResult 失败");
                //关闭对话框
                dismissLoading();
                showToast(getString(R.string.oauth_fail));
                break;
            case 3:
                Log.e(tag, "threeLoginResult 取消");
                // On cancel, KjbLauncher.handleLoginCancel is called with this activity before the
                // dialog is closed.
                KjbLauncher.handleLoginCancel(this);
                //关闭对话框
                dismissLoading();
                break;
        }
    }
    /**
     * Created when the activity is constructed, so it already exists before any click or platform
     * callback can use it.
     */
    private Handler loginHandler = new LoginHandler(this);

    private Handler platformHandler=new PlatformHandler(this);
}
