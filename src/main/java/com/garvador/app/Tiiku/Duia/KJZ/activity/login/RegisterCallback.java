/*
 * Created with the mobile, nickname and password entered on PerfectActivity. When the code check
 * answers 10001, it writes them into activity.user and sends the profile update, whose result goes
 * to activity.handler.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.request.ThirdLoginRequest;

/**
 * The answer to PerfectActivity's code check, which binds the mobile to the account: then the
 * nickname and password are sent, and PerfectActivity's handler takes that answer.
 */
class RegisterCallback extends TextAnswerCallback {
    private final PerfectActivity activity;
    private final String mobile;
    private final String nickname;
    private final String password;

    RegisterCallback(PerfectActivity activity, String mobile, String nickname, String password) {
        super(activity);
        this.activity = activity;
        this.mobile = mobile;
        this.nickname = nickname;
        this.password = password;
    }

    @Override
    void onSuccess() {
        // activity.user must hold these values before the update is sent, because PerfectHandler
        // stores them from activity.user on success.
        activity.user.setMobile(mobile);
        activity.user.setUsername(nickname);
        activity.user.setPassword(password);
        // Opens the progress dialog that PerfectHandler closes once the update answers.
        activity.showProgress("上传中");
        // No email: the account keeps the one it has.
        new ThirdLoginRequest().updateOneInfo(activity.userId, null, nickname, password, activity.user.getPicUrl(), activity.handler);
    }
}
