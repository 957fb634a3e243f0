/*
 * Base Retrofit callback for the account server's text replies. Each subclass supplies onSuccess,
 * and this class closes the progress dialog and shows errors for every such request on the login
 * screens.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A text answer of the account server on a login screen: "10001" runs onSuccess; any other
 * answer is shown (an error status brings none). The screen's progress dialog closes either way.
 */
abstract class TextAnswerCallback implements Callback<String> {
    private final BaseActivity activity;

    TextAnswerCallback(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Called after the dialog has closed, and only when the body is exactly 10001.
     */
    abstract void onSuccess();

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.dismissLoading();
        // Comparing from the literal means a null body, as with an error status, does not throw
        // here and goes on to the next check.
        if ("10001".equals(response.body())) {
            onSuccess();
        } else if (response.body() != null) {
            ToastUtils.showToast(activity, response.body());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.dismissLoading();
        // Every network failure gives the same fixed toast; the Throwable is not shown.
        ToastUtils.showToast(activity, "网络连接失败");
    }
}
