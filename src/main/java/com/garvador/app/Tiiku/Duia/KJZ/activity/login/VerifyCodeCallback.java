/*
 * On a 10001 answer it opens NewPsdActivity with SendEmailActivity's phone number under the
 * phonenum extra, then finishes SendEmailActivity so Back does not return to the code screen.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;

/**
 * The code check's answer: a right code opens NewPsdActivity for the phone number.
 */
class VerifyCodeCallback extends TextAnswerCallback {
    private final SendEmailActivity activity;

    VerifyCodeCallback(SendEmailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onSuccess() {
        ActivityNavigator.startActivityWithExtra(activity, "phonenum", NewPsdActivity.class, activity.phoneNumber);
        activity.finish();
    }
}
