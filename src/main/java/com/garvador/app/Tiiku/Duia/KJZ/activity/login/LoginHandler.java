package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;

/**
 * Takes ThirdLoginRequest's answer for the login and registration screens: a signed-in user is
 * kept and the screen closes (a QQ or WeChat account with no mobile goes on to PerfectActivity);
 * otherwise the server's reason is shown.
 */
class LoginHandler extends Handler {
    private final BaseActivity activity;

    LoginHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        if (msg.what == 1) {
            User user = (User) msg.obj;
            UserManager.saveUser(user);
            if (TextUtils.isEmpty(user.getMobile())) {
                // A QQ or WeChat account with no mobile yet completes its profile first.
                activity.startActivity(new Intent(activity, PerfectActivity.class).putExtra("fromre", activity instanceof RegistActivity));
            } else {
                activity.showToast("登录成功");
            }
            activity.finish();
        } else {
            activity.showToast((String) msg.obj);
        }
    }
}
