/*
 * Starts a password reset from a phone number typed into the field named email. The number is
 * checked for emptiness, then network, then format, before a reset code is requested through
 * ApiClient. The time of each successful send is stored under "forgetcodelasttime". Within the
 * wait window after that, a tap skips the request and opens SendEmailActivity directly. Only the
 * reply "10001" starts that window and moves on; other replies are toasted.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.config.DuiaConfig;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forget01Activity extends BaseActivity{

    ClearEditText emailEdit;

    private Button nextBt;

    private TextView barTitle;
    private TextView backTitle;
    private ImageView rightIv;
    private LinearLayout backLayout;

    /**
     * Length, in seconds, of the window after a successful send during which no new code is
     * requested.
     */
    private final int codeWaitSeconds = 120;
    /**
     * Re-read from SpUtils on every tap, so the window carries across screens and restarts; 0
     * means no recorded send.
     */
    private long lastSendTime = 0;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_forget01);
    }

    @Override
    public void initVariables() {}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Forget01Activity");  //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Forget01Activity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        barTitle = (TextView) findViewById(R.id.bar_title);
        backTitle = (TextView) findViewById(R.id.back_title);
        rightIv = (ImageView) findViewById(R.id.iv_bar_right);
        backLayout = (LinearLayout) findViewById(R.id.action_bar_back);

        nextBt = (Button) findViewById(R.id.forget_passwd_next);

        emailEdit = (ClearEditText) findViewById(R.id.email);
    }

    @Override
    public void initData() {
        barTitle.setText("忘记密码");
        backTitle.setText("返回");
        rightIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(this);
        nextBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.action_bar_back:
                finish();
                break;
            case R.id.forget_passwd_next:
                // The trimmed value is validated as a phone number, not an email, and passed on as
                // the "phonenum" extra.
                final String email=emailEdit.getText().toString().trim();

                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(Forget01Activity.this,
                            getResources().getString(R.string.phone_num_nonnull));
                    return;
                }

                if (!CommonUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast(Forget01Activity.this,
                            getResources().getString(R.string.ssx_no_net));
                    return;
                }

                if (!CommonUtil.isPhoneNumber(email)) {
                    ToastUtils.showToast(Forget01Activity.this,
                            getResources().getString(R.string.phone_num_format_error));
                    return;
                }

                hideKeyboard();

                lastSendTime = SpUtils.getLong(Forget01Activity.this, "forgetcodelasttime",
                        0L);
                // Elapsed whole seconds since the last send. For example, 30 s gives 120 - 30 =
                // 90, which lies in [0, 120], so the request is skipped. With lastSendTime 0 the
                // elapsed time is huge, the difference is negative, and a code is requested.
                int second = (int) ((System.currentTimeMillis() - lastSendTime) / 1000);
                if ((codeWaitSeconds - second >= 0)
                        && (codeWaitSeconds - second <= codeWaitSeconds)) {
                    ActivityNavigator.startActivityWithExtra(Forget01Activity.this, "phonenum", SendEmailActivity.class, email);
                    return;
                }
                // Shows the loading dialog, which both callbacks dismiss.
                showProgress(null);
                ApiClient
                        .getService()
                        .sendForgetPasswordCode(DuiaConfig.APP_TYPE,
                                email)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                dismissLoading();
                                // A null body only dismisses loading; the user sees no message.
                                if (response.body() != null) {
                                    String message = response.body();
                                    // Only this reply records the send time and navigates, so
                                    // failed requests never start the wait window.
                                    if (message != null && message.equals("10001")) {
                                        saveSendTime();
                                        ActivityNavigator.startActivityWithExtra(Forget01Activity.this, "phonenum",
                                                SendEmailActivity.class, email);
                                    } else {
                                        int msgRes = -1;
                                        // Numeric replies are parsed so 10002 can get its own
                                        // message; any other reply text is shown as it is.
                                        if (message != null && message.matches("\\d+")) {
                                            msgRes = Integer.valueOf(message);
                                        }
                                        if (msgRes == 10002) {
                                            ToastUtils.showToast(Forget01Activity.this, "没有这个邮箱账号，请检查");
                                        } else {
                                            ToastUtils.showToast(Forget01Activity.this, message);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable e) {
                                // Network or parse failures show the exception message and close
                                // the loading dialog.
                                ToastUtils.showToast(Forget01Activity.this, e.getMessage());
                                dismissLoading();
                            }
                        });
                break;
        }
    }

    Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }

    };

    /**
     * 隐藏输入法
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists, avoiding a null token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Stores the current time in milliseconds; the cooldown check on the next tap measures from
     * this value.
     */
    final void saveSendTime() {
        SpUtils.putLong(Forget01Activity.this,
                "forgetcodelasttime", System.currentTimeMillis());
    }
}
