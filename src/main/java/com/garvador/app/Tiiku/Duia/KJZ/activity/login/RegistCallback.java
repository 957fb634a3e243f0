package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The registration's answer: on success the screen closes, back to login; otherwise the server's
 * reason is shown.
 */
class RegistCallback implements Callback<String> {
    private final RegistActivity activity;

    RegistCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.dismissLoading();
        if ("10001".equals(response.body())) {
            ToastUtils.showToast(activity, "注册成功，请登录");
            activity.finish();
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
