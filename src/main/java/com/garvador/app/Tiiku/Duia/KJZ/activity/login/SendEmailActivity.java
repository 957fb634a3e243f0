/*
 * Second step of password recovery: reads the phone number passed as "phonenum", lets the user
 * resend the code or submit a six-character code for verification. The resend countdown is
 * restored in initData from the send time stored under "forgetcodelasttime", so reopening the
 * screen within 120 seconds continues the same window. saveSendTime writes that time, and
 * startCountdown ticks SendEmailCountdownTask every second until onDestroy cancels it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.config.AppConfig;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * activity_send_email.xml
 * 忘记密码: 输入验证码
 */
public class SendEmailActivity extends BaseActivity {

    private TextView barTitle;
    private ImageView barRightIcon;
    private LinearLayout backLayout;
    private TextView backTitle;

    Button resendButton;
    private Button okButton;
    TextView resendText;

    private ClearEditText codeInput;
    /**
     * Null when the intent lacks "phonenum"; passed unchecked to both the resend and the verify
     * request.
     */
    String phoneNumber;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_send_email);
    }

    @Override
    public void initData() {
        // 按上次发送时间恢复倒计时
        lastSendTime = SpUtils.getLong(this, "forgetcodelasttime", 0l);// 验证码发送间隔
        int timeInterval = (int) ((System.currentTimeMillis() - lastSendTime) / 1000);
        // Example: a code sent 30 s ago gives 120 - 30 = 90 remaining. With nothing stored the
        // elapsed time is huge, the difference is negative, and countdownRemaining stays 0. A
        // clock moved back 5 s gives 125, above 120, also rejected.
        if (countdownTotal - timeInterval >= 0
                && countdownTotal - timeInterval <= countdownTotal) {
            countdownRemaining = countdownTotal - timeInterval;
        }
        // Started even when countdownRemaining is 0, before phoneNumber is read.
        startCountdown();
        phoneNumber = getIntent().getStringExtra("phonenum");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SendEmailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SendEmailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void findViews() {
        barTitle = (TextView) findViewById(R.id.bar_title);
        backTitle = (TextView) findViewById(R.id.back_title);
        barRightIcon = (ImageView) findViewById(R.id.iv_bar_right);
        backLayout = (LinearLayout) findViewById(R.id.action_bar_back);

        resendButton = (Button) findViewById(R.id.send_newone); // 重新发送验证码
        okButton = (Button) findViewById(R.id.ok);
        resendText = (TextView) findViewById(R.id.tv_newsend);
        codeInput = (ClearEditText) findViewById(R.id.checkCode);
    }

    @Override
    public void initViews() {
        barTitle.setText("忘记密码"); //设置标题
        backTitle.setText("返回");
        barRightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListeners() {
        backLayout.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;

            case R.id.send_newone:// 重新发送验证码
                if (!CommonUtil.isNetworkAvailable(SendEmailActivity.this)) {
                    ToastUtils.showToast(SendEmailActivity.this, getResources()
                            .getString(R.string.ssx_no_net));
                    break;
                }
                showProgress(null);
                // ResendCodeCallback receives this activity to handle the reply after the spinner
                // is shown.
                ApiClient.getService().sendForgetPasswordCode(AppConfig.appType, phoneNumber).enqueue(new ResendCodeCallback(this));
                break;
            case R.id.ok:
                // Checks run in order network, empty, length under 6; the first failure shows a
                // toast and stops.
                String checkCode = codeInput.getText().toString();
                if (!CommonUtil.isNetworkAvailable(SendEmailActivity.this)) {
                    ToastUtils.showToast(SendEmailActivity.this, getResources()
                            .getString(R.string.ssx_no_net));
                    break;
                }
                if (TextUtils.isEmpty(checkCode)) {
                    ToastUtils.showToast(SendEmailActivity.this, "验证码不能为空");
                    break;
                }
                if (checkCode.length() < 6) {
                    ToastUtils.showToast(
                            SendEmailActivity.this,
                            getResources()
                                    .getString(R.string.vercode_format_error));
                    break;
                }
                showProgress(null);
                ApiClient.getService().verifyForgetPasswordCode(AppConfig.appType, phoneNumber, codeInput.getText().toString()).enqueue(new VerifyCodeCallback(this));
                break;
        }
    }

    /**
     * 倒计时
     */
    Handler countdownHandler = new CountdownHandler(this);

    private long lastSendTime = 0;
    Timer countdownTimer;
    TimerTask countdownTask;
    private final int countdownTotal = 120; // 一次倒计时总时长
    int countdownRemaining; // 剩余倒计时时长

    /**
     * Each call creates a fresh Timer and task; the task first runs immediately and then every
     * 1000 ms on the Timer's thread.
     */
    final void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new SendEmailCountdownTask(this);
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    final void saveSendTime() {
        // Persisted in milliseconds so a later initData can compute elapsed seconds, e.g.
        // reopening 50 s after a send restores 70 s.
        lastSendTime = System.currentTimeMillis();
        // 存储发送验证码的系统时间(毫秒)
        SpUtils.putLong(this, "forgetcodelasttime",
                lastSendTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is cancelled before its Timer; both are then nulled so a repeated onDestroy
        // does nothing.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

}
