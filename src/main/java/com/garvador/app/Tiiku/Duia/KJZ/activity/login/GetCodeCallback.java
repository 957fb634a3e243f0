/*
 * Runs when the registration code request answers 10001. It sets RegistActivity's
 * countdownRemaining to 120, disables get-code and starts the countdown that RegistCountdownTask
 * ticks down.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

/**
 * The registration code's answer: once sent, "get code" waits out a 120-second countdown.
 */
class GetCodeCallback extends TextAnswerCallback {
    private final RegistActivity activity;

    GetCodeCallback(RegistActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onSuccess() {
        ToastUtils.showToast(activity, "验证码已发送");
        // The counter must be set before startCountdown, because each tick decrements and shows
        // this field.
        activity.countdownRemaining = 120;
        activity.getCodeButton.setEnabled(false);
        activity.startCountdown();
    }
}
