/*
 * Main-thread Handler that redraws SendEmailActivity's resend button and text from its
 * countdownRemaining field each time a message arrives. SendEmailCountdownTask decrements that
 * field on its timer thread and posts here.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the forgotten-password code's countdown: resending waits until it reaches 0.
 */
class CountdownHandler extends Handler {
    private final SendEmailActivity activity;

    CountdownHandler(SendEmailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int remaining = activity.countdownRemaining;
        // The button is enabled only at exactly 0. While seconds remain, the count is put in front
        // of the waiting text, e.g. 45 shows as 45 followed by that text.
        activity.resendButton.setEnabled(remaining == 0);
        activity.resendText.setText(remaining > 0 ? remaining + "秒后可重新发送" : "没有收到验证码？");
    }
}
