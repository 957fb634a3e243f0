package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the server's answer to the password reset to NewPsdActivity's handler.
 */
class ResetPasswordCallback implements Callback<String> {
    private final NewPsdActivity activity;

    ResetPasswordCallback(NewPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if ("10001".equals(response.body())) {
            activity.handler.obtainMessage(1).sendToTarget();
        } else {
            activity.handler.obtainMessage(0, response.body()).sendToTarget();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.handler.obtainMessage(0, "网络连接失败").sendToTarget();
    }
}
