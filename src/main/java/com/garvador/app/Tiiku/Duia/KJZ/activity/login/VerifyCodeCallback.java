package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The code check's answer: a right code opens NewPsdActivity for the phone number.
 */
class VerifyCodeCallback implements Callback<String> {
    private final SendEmailActivity activity;

    VerifyCodeCallback(SendEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.dismissLoading();
        if ("10001".equals(response.body())) {
            ActivityNavigator.startActivityWithExtra(activity, "phonenum", NewPsdActivity.class, activity.phoneNumber);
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
