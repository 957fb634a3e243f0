/*
 * On a 10001 answer it starts PerfectActivity's countdown; any other answer is left to
 * TextAnswerCallback.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

/**
 * The answer to PerfectActivity's "get code": once the code is sent, the 120-second countdown runs.
 */
class SendCodeCallback extends TextAnswerCallback {
    private final PerfectActivity activity;

    SendCodeCallback(PerfectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onSuccess() {
        activity.startCountdown();
    }
}
