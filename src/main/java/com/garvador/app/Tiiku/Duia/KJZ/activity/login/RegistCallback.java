/*
 * Runs when the registration request answers 10001: it shows the success toast and finishes
 * RegistActivity. Other answers are handled by TextAnswerCallback.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

/**
 * The registration's answer: on success the screen closes, back to login.
 */
class RegistCallback extends TextAnswerCallback {
    private final RegistActivity activity;

    RegistCallback(RegistActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onSuccess() {
        ToastUtils.showToast(activity, "注册成功，请登录");
        activity.finish();
    }
}
