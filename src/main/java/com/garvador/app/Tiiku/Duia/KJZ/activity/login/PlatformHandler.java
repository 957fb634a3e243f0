/*
 * Moves sign-in result messages onto the main looper and passes each one unchanged to
 * LoginActivity.handleLoginResult, which interprets it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings LoginActivity's QQ and WeChat sign-in answers to its main thread.
 */
class PlatformHandler extends Handler {
    private final LoginActivity activity;

    PlatformHandler(LoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleLoginResult(msg);
    }
}
