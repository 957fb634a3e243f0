/*
 * Main-thread Handler that ignores the message's content. Any message, such as the empty one
 * ResetPasswordCallback sends after a successful reset, shows the re-login toast and finishes
 * NewPsdActivity.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Closes NewPsdActivity once the new password is set.
 */
class NewPsdHandler extends Handler {
    private final NewPsdActivity activity;

    NewPsdHandler(NewPsdActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The toast is shown with the activity's context before it finishes, so it stays visible
        // after the screen closes.
        activity.showToast("密码已重置，请用新密码登录");
        activity.finish();
    }
}
