package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The registration code's answer: once sent, "get code" waits out a 120-second countdown.
 */
class GetCodeCallback implements Callback<String> {
    private final RegistActivity activity;

    GetCodeCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.dismissLoading();
        if ("10001".equals(response.body())) {
            ToastUtils.showToast(activity, "验证码已发送");
            activity.countdownRemaining = 120;
            activity.getCodeButton.setEnabled(false);
            activity.startCountdown();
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
