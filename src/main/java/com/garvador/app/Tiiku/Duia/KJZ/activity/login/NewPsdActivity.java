/*
 * Screen for setting a new password for the phone number received in the "phonenum" intent extra.
 * The confirm button trims both entries and requires at least 6 characters, then requires the two
 * entries to match, then requires a network connection. Only after those checks does it show
 * progress and enqueue ApiClient's resetPassword call with a ResetPasswordCallback tied to this
 * activity. Each failed check shows a toast and stops.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class NewPsdActivity extends BaseActivity {
    private TextView barTitle;
    private TextView backTitle;
    private LinearLayout backButton;
    private TextView rightTitle;
    private ImageView rightIcon;

    private ClearEditText newPasswordInput;
    private ClearEditText repeatPasswordInput;
    private Button confirmButton;
    private String phoneNumber;

    public NewPsdActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_new_psd);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // May be null when the extra is missing; it is passed to resetPassword unchanged.
        phoneNumber = intent.getStringExtra("phonenum");
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewPsdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewPsdActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void initView() {
        barTitle = (TextView) findViewById(R.id.bar_title);
        backTitle = (TextView) findViewById(R.id.back_title);
        rightTitle = (TextView) findViewById(R.id.tv_bar_right);
        rightIcon = (ImageView) findViewById(R.id.iv_bar_right);

        backButton = (LinearLayout) findViewById(R.id.action_bar_back);
        newPasswordInput = (ClearEditText) findViewById(R.id.new_passwd);
        repeatPasswordInput = (ClearEditText) findViewById(R.id.new_passwd_repeat);
        confirmButton = (Button) findViewById(R.id.new_passwd_affirm);
    }

    @Override
    public void initViewContent() {
        barTitle.setText("忘记密码");
        backTitle.setText("返回");
        rightIcon.setVisibility(View.INVISIBLE);//隐藏
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String pwd, secondpwd;
        switch (view.getId()) {
            case R.id.action_bar_back://返回
                finish();
                break;
            case R.id.new_passwd_affirm://确定
                // Both entries are trimmed before any check, so surrounding spaces are neither
                // counted nor sent.
                pwd = newPasswordInput.getText().toString().trim();
                secondpwd = repeatPasswordInput.getText().toString().trim();
                // Length is checked before equality. For example, "12345" is rejected here even
                // when the repeat matches.
                if(pwd.length()<6){
                    ToastUtils.showToast(NewPsdActivity.this,"请输入至少6位的密码");
                    break;
                }
                // Compared after trimming, so "abcdef" and " abcdef " count as the same password.
                if(!pwd.equals(secondpwd)){
                    ToastUtils.showToast(NewPsdActivity.this,"两次输入密码不一致");
                    break;
                }
                if(!CommonUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.ssx_no_net));
                    break;
                }
                // The dialog is shown before the asynchronous enqueue, since the reset result
                // arrives later through ResetPasswordCallback.
                showProgress(null);
                ApiClient.getService().resetPassword(phoneNumber, pwd).enqueue(new ResetPasswordCallback(NewPsdActivity.this));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Created when the activity is constructed and bound to this activity through NewPsdHandler.
     */
    Handler handler = new NewPsdHandler(this);
}
