package com.garvador.app.Tiiku.Duia.KJZ.request;

import android.content.Context;
import android.os.Handler;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a user in on the app's server. The answer goes to the handler: what 1 with the User, or
 * what 0 with the reason.
 */
public class ThirdLoginRequest {
    public void login(String account, String password, Handler handler) {
        ApiClient.getService().login(account, password).enqueue(new UserCallback(handler, password));
    }

    /** Signs in with a QQ or WeChat account; platformKey is the platform prefix plus its user id. */
    public void thirdLogin(Context context, String platformKey, String nickname, String iconUrl, String email, Handler handler) {
        ApiClient.getService().thirdLogin(platformKey, nickname, iconUrl, email).enqueue(new UserCallback(handler, ""));
    }

    private static class UserCallback implements Callback<BaseModle<User>> {
        private final Handler handler;
        private final String password;

        UserCallback(Handler handler, String password) {
            this.handler = handler;
            this.password = password;
        }

        @Override
        public void onResponse(Call<BaseModle<User>> call, Response<BaseModle<User>> response) {
            BaseModle<User> body = response.body();
            if (body != null && body.getState() == 0 && body.getResInfo() != null) {
                body.getResInfo().setPassword(password);
                handler.obtainMessage(1, body.getResInfo()).sendToTarget();
            } else {
                handler.obtainMessage(0, body != null ? body.getStateInfo() : "登录失败").sendToTarget();
            }
        }

        @Override
        public void onFailure(Call<BaseModle<User>> call, Throwable t) {
            handler.obtainMessage(0, "网络连接失败").sendToTarget();
        }
    }
}
