/*
 * When a resend answers 10001, it saves the send time and resets countdownRemaining to 120.
 * SendEmailCountdownTask ticks that value down and CountdownHandler shows it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

/**
 * The resent code's answer: once sent, its time is kept and the countdown starts again.
 */
class ResendCodeCallback extends TextAnswerCallback {
    private final SendEmailActivity activity;

    ResendCodeCallback(SendEmailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onSuccess() {
        ToastUtils.showToast(activity, "验证码已发送");
        activity.saveSendTime();
        // Setting the field is enough: the next tick decrements it to 119 and CountdownHandler
        // disables the resend button.
        activity.countdownRemaining = 120;
    }
}
