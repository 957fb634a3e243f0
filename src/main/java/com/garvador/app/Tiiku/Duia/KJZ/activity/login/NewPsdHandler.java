package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the password reset's answer: what 1 closes the screen, what 0 shows the reason.
 */
class NewPsdHandler extends Handler {
    private final NewPsdActivity activity;

    NewPsdHandler(NewPsdActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        if (msg.what == 1) {
            activity.showToast("密码已重置，请用新密码登录");
            activity.finish();
        } else {
            activity.showToast((String) msg.obj);
        }
    }
}
