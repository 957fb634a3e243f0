/*
 * Wraps ApiClient service calls in Retrofit callbacks that turn each answer into a Message for the
 * caller's Handler: what 1 for success and what 0 for failure, with the result or reason in obj.
 * Both sign-in calls share UserCallback, while the profile and avatar updates each decode their
 * own response shape. The Handler's looper decides which thread the caller handles the answer on.
 */
package com.garvador.app.Tiiku.Duia.KJZ.request;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

import duia.duiaapp.login.core.util.ImageUrlUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a user in on the app's server, and updates the user's profile and avatar there. The answer
 * goes to the handler: what 1 with the User, or what 0 with the reason.
 */
public class ThirdLoginRequest {
    public void login(String account, String password, Handler handler) {
        // The typed password travels in UserCallback and is set on the returned User, so the User
        // handed back carries it.
        ApiClient.getService().login(account, password).enqueue(new UserCallback(handler, password));
    }

    /** Signs in with a QQ or WeChat account; platformKey is the platform prefix plus its user id. */
    public void thirdLogin(Context context, String platformKey, String nickname, String iconUrl, String email, Handler handler) {
        // An empty password goes to UserCallback, so a third-party User comes back with "" as its
        // password.
        ApiClient.getService().thirdLogin(platformKey, nickname, iconUrl, email).enqueue(new UserCallback(handler, ""));
    }

    /** Updates the user's profile; the handler gets what 1, or what 0 with the server's code (an Integer). */
    public void updateOneInfo(int userId, String email, String username, String password, String picUrl, Handler handler) {
        ApiClient.getService().updateOneInfo(userId, email, username, password, picUrl).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                // Only the exact body "10001" counts as success.
                if ("10001".equals(body)) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // A numeric body becomes an Integer in obj, e.g. "10002" gives 10002; a
                    // non-numeric or null body, as after an HTTP error status, leaves obj null.
                    handler.obtainMessage(0, body != null && body.matches("\\d+") ? Integer.valueOf(body) : null).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure sends what 0 with a null obj, the same as a non-numeric body.
                handler.obtainMessage(0).sendToTarget();
            }
        });
    }

    /**
     * Uploads the avatar picture; on success its address on the image server becomes the user's picUrl
     * and the handler gets what 1, otherwise what 0 with the reason.
     */
    public void updateHeaderImage(int userId, File image, Handler handler) {
        String picture;
        try {
            // The whole file is read and encoded on the calling thread before any request goes
            // out; NO_WRAP keeps the Base64 text on one line.
            picture = Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read failure answers at once with a fixed failure text, and no request is sent.
            handler.obtainMessage(0, "头像上传失败").sendToTarget();
            return;
        }
        ApiClient.getService().updateHeaderImage(userId, picture).enqueue(new Callback<BaseModle<String>>() {
            @Override
            public void onResponse(Call<BaseModle<String>> call, Response<BaseModle<String>> response) {
                BaseModle<String> body = response.body();
                if (body != null && body.getState() == 0) {
                    // The preference stores the full image address built from resInfo, while the
                    // handler gets resInfo exactly as the server returned it.
                    PrefUtils.put(SSXApplication.instance, "User_picUrl", ImageUrlUtils.getFullUrl(body.getResInfo()));
                    handler.obtainMessage(1, body.getResInfo()).sendToTarget();
                } else {
                    // A nonzero state passes on the server's stateInfo; a null body, as after an
                    // HTTP error status, falls back to a fixed failure text.
                    handler.obtainMessage(0, body != null ? body.getStateInfo() : "头像上传失败").sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<BaseModle<String>> call, Throwable t) {
                handler.obtainMessage(0, "网络连接失败").sendToTarget();
            }
        });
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
            // Success needs state 0 and a User in resInfo; otherwise stateInfo is sent, or a fixed
            // failure text when there is no body.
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
