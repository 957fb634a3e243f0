package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The resent code's answer: once sent, its time is kept and the countdown starts again.
 */
class ResendCodeCallback implements Callback<String> {
    private final SendEmailActivity activity;

    ResendCodeCallback(SendEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.dismissLoading();
        if ("10001".equals(response.body())) {
            ToastUtils.showToast(activity, "验证码已发送");
            activity.saveSendTime();
            activity.countdownRemaining = 120;
        } else {
            ToastUtils.showToast(activity, response.body());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.showToast(activity, "网络连接失败");
    }
}
