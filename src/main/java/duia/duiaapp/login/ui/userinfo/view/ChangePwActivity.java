/*
 * Change-password screen whose title bar's confirm button runs changePw to check three password
 * fields before asking ChangePwPresenter to change the password. Two text-change listeners keep
 * mNewpw and mReword true only while the new and confirmation fields hold at least six characters.
 * The presenter is built with this activity as its view, and the getters below supply the user id,
 * old password and new password. On success changePwSuccess hides the keyboard, shows a toast and
 * closes the screen. The presenter lives from initDataBeforeView until onDestroy.
 */
package duia.duiaapp.login.ui.userinfo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.base.BaseListener;
import duia.duiaapp.login.core.base.DActivity;
import duia.duiaapp.login.core.helper.ListenerHelper;
import duia.duiaapp.login.core.helper.LoginSession;
import duia.duiaapp.login.core.helper.ToastHelper;
import duia.duiaapp.login.core.util.CommonUtils;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userinfo.presenter.ChangePwPresenter;

@NBSInstrumented
public class ChangePwActivity extends DActivity implements UserInfoContract.ChangePwView,TraceFieldInterface {


    private TitleView changepw_title;
    private EditText act_edit_user_password_old;
    private EditText act_edit_user_password_new;
    private EditText act_edit_user_password_reword;
    private ChangePwPresenter pwPresenter;
    private boolean mNewpw;
    private boolean mReword;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter must exist before the confirm button can call changePassword.
        pwPresenter = new ChangePwPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        changepw_title = (TitleView) FBIA(R.id.changepw_title);
        act_edit_user_password_old = (EditText) FBIA(R.id.act_edit_user_password_old);
        act_edit_user_password_new = (EditText) FBIA(R.id.act_edit_user_password_new);
        act_edit_user_password_reword = (EditText) FBIA(R.id.act_edit_user_password_reword);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The title reads "Change password", the right-hand "Confirm" text runs changePw, and the
        // back image closes the screen.
        changepw_title.setBgColor(R.color.cl_ffffff)
                .setMiddleTv("修改密码", R.color.cl_333333)
                .setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePw();
                    }
                })
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initListener() {
        ListenerHelper.bindTextChange(act_edit_user_password_reword, new BaseListener.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // Length is measured on the untrimmed text, so "ab cd " counts as six characters
                // and sets the flag, while changePw compares trimmed text.
                if (charSequence.length() < 6) {
                    mReword = false;
                } else {
                    mReword = true;
                }
            }
        });
        ListenerHelper.bindTextChange(act_edit_user_password_new, new BaseListener.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                if (charSequence.length() < 6) {
                    mNewpw = false;
                } else {
                    mNewpw = true;
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks here only pass through the tracing hooks; the confirm and back actions are wired
        // through the TitleView listeners.
        view.getId();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void changePw() {
        // Any field that is empty after trimming shows "Please enter your password" and stops; the
        // old password gets only this check.
        if (TextUtils.isEmpty(act_edit_user_password_reword.getText().toString().trim()) || TextUtils.isEmpty(act_edit_user_password_new.getText().toString().trim()) || TextUtils.isEmpty(act_edit_user_password_old.getText().toString().trim())) {
            ToastHelper.show("请填写您的密码");
            return;
        }
        // Both length flags must be true before the fields are compared, so "abc12" in either
        // field shows the at-least-six-characters toast even when the two match.
        if (mReword && mNewpw) {
            // A mismatch such as "abc123" against "abc124" shows "The two passwords do not match"
            // and makes no request.
            if (act_edit_user_password_reword.getText().toString().trim().equals(act_edit_user_password_new.getText().toString().trim())) {
                pwPresenter.changePassword();
            } else {
                ToastHelper.show("两次输入密码不一致");
            }
        } else {
            ToastHelper.show("请输入至少6位的密码");
        }
    }


    @Override
    public int getMyUserId() {
        return LoginSession.getInstance().getUserId();
    }

    @Override
    public String getOldPassWord() {
        return act_edit_user_password_old.getText().toString().trim();
    }

    @Override
    public String getNewPassWord() {
        // Reads the confirmation field; changePw only calls the presenter once it equals the
        // trimmed new field, so both give the same value.
        return act_edit_user_password_reword.getText().toString().trim();
    }

    @Override
    public void changePwSuccess() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        CommonUtils.hideKeyboard(this);
        ToastHelper.show("新密码修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        pwPresenter.onDestroy();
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
