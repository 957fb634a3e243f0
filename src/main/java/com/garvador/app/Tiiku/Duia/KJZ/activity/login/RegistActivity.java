/*
 * Phone-number registration screen: the register button checks nickname, phone, code and password
 * in order, then enqueues a register request handled by RegistCallback. The get-code button sends
 * a registration code request once the trimmed phone field reaches 11 characters and no countdown
 * is running. QQ and WeChat icons start ShareSDK authorization. Its listener callbacks wrap the
 * outcome in a Message (arg1 1 success, 2 error, 3 cancel) for authHandler, which forwards a
 * prefixed account id to ThirdLoginRequest with loginHandler. onResume stores the intent's
 * "index", and onDestroy posts it back on EventBus and stops the countdown timer.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.config.AppConfig;
import com.evdanix.duiba.kjb_lib.util.KjbLauncher;
import com.garvador.app.Tiiku.Duia.KJZ.request.ThirdLoginRequest;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.LogintoPersonBean;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * activity_regist.xml
 * 注册页面
 */
public class RegistActivity extends BaseActivity implements TextWatcher,
        PlatformActionListener {

    // 标题栏
    private TextView barTitle;
    private ImageView barRightIcon;
    private TextView barRightText;
    private LinearLayout backLayout;
    private TextView backTitle;

    /**
     * Hidden, together with thirdPartyContainer, when AppConfig.appType is 16.
     */
    private RelativeLayout thirdPartyLayout; // 第三方登录

    private LinearLayout privacyLayout; // 服务协议

    /**
     * Re-read on every onResume, -1 when the intent has no "index" extra; echoed in the event
     * posted from onDestroy.
     */
    private int intentIndex; // 从 Intent 传入的 index

    // 输入框
    private ClearEditText usernameInput;
    ClearEditText passwordInput;
    ClearEditText phoneInput;
    private ClearEditText codeInput;

    Button registButton; // 注册按钮
    /**
     * Starts disabled in initViews; afterTextChanged decides when it may be enabled again.
     */
    Button getCodeButton; // 获取验证码按钮

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so any progress shown by showProgress, e.g. during a pending request,
        // is closed as the screen is left.
        dismissLoading();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegistActivity");
        MobclickAgent.onResume(this);
        intentIndex = getIntent().getIntExtra("index", -1);
        // WeChat authorization switches to the WeChat app, so coming back resumes this screen; the
        // spinner shown before authorize is cleared here even if no listener callback has arrived
        // yet.
        if (wechatPending) {
            dismissLoading();
            wechatPending = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegistActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void findViews() {
        barTitle = (TextView) findViewById(R.id.bar_title);
        backTitle = (TextView) findViewById(R.id.back_title);
        barRightText = (TextView) findViewById(R.id.tv_bar_right);
        barRightIcon = (ImageView) findViewById(R.id.iv_bar_right);
        backLayout = (LinearLayout) findViewById(R.id.action_bar_back);

        qqLoginIcon = (ImageView) findViewById(R.id.login_qq); // QQ登录按钮
        wechatLoginIcon = (ImageView) findViewById(R.id.login_wei); // 微信登录按钮

        usernameInput = (ClearEditText) findViewById(R.id.username);
        passwordInput = (ClearEditText) findViewById(R.id.passwd);
        registButton = (Button) findViewById(R.id.regist_bt);

        phoneInput = (ClearEditText) findViewById(R.id.phone);
        codeInput = (ClearEditText) findViewById(R.id.code);
        privacyLayout = (LinearLayout) findViewById(R.id.ll_yssm); // 服务协议
        thirdPartyLayout = (RelativeLayout) findViewById(R.id.rl_sanfang);
        thirdPartyContainer = (LinearLayout) findViewById(R.id.ll_sanfang);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);

        // For app type 16 both the outer and inner third-party rows are hidden, so the QQ and
        // WeChat icons cannot be tapped.
        if (AppConfig.appType == 16) {
            thirdPartyLayout.setVisibility(View.GONE);
            thirdPartyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        barTitle.setText("手机号注册");
        backTitle.setText("返回");
        barRightIcon.setVisibility(View.INVISIBLE);
        // Code requests are blocked until the phone field holds at least 11 characters.
        getCodeButton.setEnabled(false);
        getCodeButton.setBackgroundResource(R.drawable.bg_btn_getcode_clicked);
    }

    @Override
    public void setListeners() {
        registButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // Only the phone field is watched, so editing the other fields never changes the get-code
        // button.
        phoneInput.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_bt:// 注册按钮
                // Network is checked before any field is read; the first failing check shows a
                // toast and breaks out without sending anything.
                if (!CommonUtil.isNetworkAvailable(RegistActivity.this)) {
                    ToastUtils.showToast(RegistActivity.this, getResources()
                            .getString(R.string.ssx_no_net));
                    break;
                }

                String username = usernameInput.getText().toString();
                String passwd = passwordInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String code = codeInput.getText().toString();

                if (username.equals("")) {// 昵称不能为空
                    ToastUtils.showToast(RegistActivity.this, "昵称不能为空");
                    break;
                }

                if (CommonUtil.hasSpecialChars(username)) { // 特殊字符
                    ToastUtils.showToast(RegistActivity.this,
                            "昵称包含特殊字符");
                    break;
                }

                if (phone.equals("")) {// 手机号不能为空
                    ToastUtils.showToast(RegistActivity.this,
                            "请输入手机号");
                    break;
                }

                if (!CommonUtil.isPhoneNumber(phone)) {// 手机号格式校验
                    ToastUtils.showToast(RegistActivity.this, "手机号格式不正确");
                    break;
                }

                // Codes shorter than 6 characters are rejected, e.g. "12345"; longer codes pass
                // unchanged.
                if (code.equals("") || code.length() < 6) {// 验证码不能为空
                    ToastUtils.showToast(RegistActivity.this,
                            "请输入六位数验证码");
                    break;
                }

                // Exactly 6 characters is accepted, so "123456" passes and "12345" is rejected.
                if (passwd.length() < 6) {// 密码不能少于6位
                    ToastUtils.showToast(RegistActivity.this,
                            "请输入6位以上密码");
                    break;
                }

                // 发送注册请求
                ApiClient.getService().register(username, phone, passwd, "100", 3, code)
                        .enqueue(new RegistCallback(this));
                showProgress("注册中...");

                break;
            case R.id.action_bar_back:
                finish();
                break;

            // 跳转APP——QQ————开始
            case R.id.login_qq:
                // loginType is set before the install check, so it stays LOGIN_QQ even when QQ is
                // missing and nothing is authorized.
                loginType = LoginType.LOGIN_QQ;
                if (!CommonUtil.isAppInstalled(
                        getApplicationContext(), "com.tencent.mobileqq")) {
                    showToast(getString(R.string.qq_no_install));
                    break;
                }
                Platform qq = ShareSDK.getPlatform(getApplicationContext(),
                        QQ.NAME);
                qq.setPlatformActionListener(this);
                // The result arrives later through onComplete, onError or onCancel, which this
                // activity implements as the platform listener.
                qq.authorize();
                showProgress(null);
                break;

            // 跳转APP——Wechat————开始
            case R.id.login_wei:
                // Set before the install check, so the flag is true even when WeChat is not
                // installed; the next onResume then resets it.
                wechatPending = true;
                loginType = LoginType.LOGIN_WX;
                if (!CommonUtil.isAppInstalled(getApplicationContext(),
                        "com.tencent.mm")) {
                    showToast(getString(R.string.wechat_no_install));
                    break;
                }
                Platform wechat = ShareSDK.getPlatform(getApplicationContext(),
                        Wechat.NAME);
                showProgress(null);
                wechat.setPlatformActionListener(this);
                wechat.SSOSetting(true);
                wechat.authorize();
                break;

            case R.id.ll_yssm:// 隐私声明界面
                ActivityNavigator.startActivity(RegistActivity.this,
                        PrivacyActivity.class);
                break;

            case R.id.btn_get_code: // 获取验证码
                if (!CommonUtil.isNetworkAvailable(RegistActivity.this)) {
                    ToastUtils.showToast(RegistActivity.this, getResources()
                            .getString(R.string.ssx_no_net));
                    break;
                }
                // Unlike the register branch, this phone value is trimmed before the format check
                // and the request.
                String phoneNum = phoneInput.getText().toString().trim();
                String nickname = usernameInput.getText().toString();
                if (!CommonUtil.isPhoneNumber(phoneNum)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                showProgress("请稍后...");
                // The nickname may be empty here because it is not validated in this branch;
                // GetCodeCallback receives this activity to handle the reply.
                ApiClient.getService().sendRegisterCode(AppConfig.appType, phoneNum, nickname).enqueue(new GetCodeCallback(this));
                break;
        }
    }

    /**
     * -------------------------TextWatcher-------------------------
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed length under 11 always disables the button; at 11 or more it is enabled only
        // while countdownRemaining is 0, so typing during a countdown, e.g. with 45 seconds left,
        // leaves the button as it is.
        if (phoneInput.getText().toString().trim().length() < 11) {
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundResource(R.drawable.bg_btn_getcode_clicked);
        } else if (countdownRemaining == 0) {
            getCodeButton.setEnabled(true);
            getCodeButton.setBackgroundResource(R.drawable.bg_btn_getcode_normal);
        }
    }

    /**
     * ----------------------------第三方登录-----------------------------------------
     */
    private boolean wechatPending = false; // 微信登录中

    private ImageView qqLoginIcon; // QQ登录按钮
    private ImageView wechatLoginIcon; // Wechat登录按钮
    private LinearLayout thirdPartyContainer;

    LoginType loginType = LoginType.LOGIN_DUIA;

    /**
     * 登录类型
     */
    enum LoginType {
        LOGIN_DUIA, LOGIN_WX, LOGIN_QQ
    }

    /**
     * 登录回调
     */
    private Handler authHandler = new AuthResultHandler(this);

    static class AuthResultHandler extends Handler {
        private final RegistActivity target;

        /**
         * Keeps a direct reference to the activity and forwards every message to
         * handleLoginMessage.
         */
        public AuthResultHandler(RegistActivity target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleLoginMessage(msg);
        }
    }

    /**
     * msg.obj must be the Platform and msg.arg1 one of 1, 2 or 3 as set by onComplete, onError and
     * onCancel; any other arg1 is ignored.
     */
    private void handleLoginMessage(Message msg) {
        Platform platform = (Platform) msg.obj;
        switch (msg.arg1) {
            case 1: { // 成功
                // A success message with a null platform does nothing, and the spinner stays
                // closed because onComplete already dismissed it.
                if (platform != null) {
                    String userId = platform.getDb().getUserId();// 获取用户账号
                    platform.getDb().getToken();// 获取用户令牌
                    String nickName = platform.getDb().get("nickname"); // 获取用户昵称
                    // A missing nickname becomes an empty string so the request below never
                    // receives null for it.
                    nickName = nickName == null ? "" : nickName.trim();
                    String email = platform.getDb().get("email");
                    String userIcon = platform.getDb().getUserIcon();// 获取用户头像
                    showToast(getString(R.string.oauth_fail_please_wait));
                    Log.e("tag", "登录返回的额数据" + platform.getDb().toString());
                    String pType;

                    // The account id gets a platform prefix: QQ and QZone give "QQ_", Wechat gives
                    // "WEIXIN_", anything else "XIAOMI_"; e.g. WeChat user id "abc" becomes
                    // "WEIXIN_abc".
                    if (platform.getName().equals(QQ.NAME)
                            || platform.getName().equals(QZone.NAME)) {
                        pType = "QQ_" + userId;
                    } else if (platform.getName().equals(Wechat.NAME)) {
                        pType = "WEIXIN_" + userId;
                    } else {
                        pType = "XIAOMI_" + userId;
                    }
                    // The server reply is delivered to loginHandler; the spinner is shown again
                    // while that request runs.
                    new ThirdLoginRequest().thirdLogin(getApplicationContext(), pType, nickName, userIcon, email, loginHandler);
                    showProgress(null);
                }
                break;
            }
            case 2: { // 失败
                dismissLoading();
                showToast(getString(R.string.oauth_fail));
                break;
            }
            case 3: { // 取消
                // Cancellation is reported to KjbLauncher before the spinner is closed; no toast
                // is shown, unlike the failure case.
                KjbLauncher.handleLoginCancel(RegistActivity.this);
                dismissLoading();
                break;
            }
        }
    }

    /**
     * 登录服务器回调
     */
    Handler loginHandler = new LoginHandler(this);

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Each of the three listener methods closes the spinner, then posts a Message with arg1 as
        // the outcome code, arg2 as the ShareSDK action and obj as the platform.
        dismissLoading();
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        authHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        dismissLoading();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = platform;
        authHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dismissLoading();
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        authHandler.sendMessage(msg);
    }

    /**
     * --------------------------第三方登录End-----------------------------------------
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted unconditionally on every destroy, whether or not registration or login succeeded,
        // with islogin true and the index received at resume.
        LogintoPersonBean l = new LogintoPersonBean();
        l.setIslogin(true);
        l.setCurrentindex(intentIndex);
        EventBus.getDefault().post(l);
        // Stopping the Timer ends its background thread so no countdown tick runs after the
        // activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /************************
     * --------1.获取验证码----
     ************************/
    private final int countdownTotal = 120; // 一次倒计时总时长
    private long lastSendTime = 0;
    /**
     * 0 means no countdown is running, which afterTextChanged requires before enabling the
     * get-code button.
     */
    int countdownRemaining; // 剩余倒计时时长

    Timer countdownTimer;
    TimerTask countdownTask;

    /**
     * Schedules RegistCountdownTask on a new Timer to run at once and then every 1000 ms on the
     * Timer's own thread, not the UI thread.
     */
    final void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new RegistCountdownTask(this);
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

}
