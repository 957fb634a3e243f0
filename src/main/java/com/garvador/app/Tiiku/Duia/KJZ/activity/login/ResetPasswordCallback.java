/*
 * On a 10001 answer it sends an empty message to NewPsdActivity's handler, so the toast and the
 * finish happen in NewPsdHandler.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

/**
 * The password reset's answer: on success NewPsdActivity's handler closes the screen.
 */
class ResetPasswordCallback extends TextAnswerCallback {
    private final NewPsdActivity activity;

    ResetPasswordCallback(NewPsdActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onSuccess() {
        activity.handler.sendEmptyMessage(0);
    }
}
