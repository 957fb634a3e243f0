/*
 * Sends the user id and both passwords from the view in one Retrofit call and handles the string
 * body in the callback. Only exactly 10001 counts as success; any other body goes to the toast as
 * it is. onDestroy clears view and both callbacks check it first, so nothing reaches a closed
 * screen.
 */
package duia.duiaapp.login.ui.userinfo.presenter;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;

import duia.duiaapp.login.core.helper.ToastHelper;
import duia.duiaapp.login.ui.userinfo.view.UserInfoContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the user's password on the server, which checks the old one. Success keeps the new one
 * (User_password) and goes to the view; a refusal shows the server's message.
 */
public class ChangePwPresenter {
    private UserInfoContract.ChangePwView view;
    private Call<String> call;

    public ChangePwPresenter(UserInfoContract.ChangePwView view) {
        this.view = view;
    }

    public void changePassword() {
        // Each call replaces the stored call, so onDestroy cancels only the latest one.
        call = ApiClient.getService().changePassword(view.getMyUserId(), view.getOldPassWord(), view.getNewPassWord());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null) {
                    return;
                }
                if ("10001".equals(response.body())) {
                    // The new password is read from the view again when the answer arrives.
                    SpUtils.putString(ApplicationHelper.Companion.getMAppContext(), "User_password", view.getNewPassWord());
                    view.changePwSuccess();
                } else {
                    ToastHelper.show(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view != null) {
                    // A failed request shows a fixed network-failure message, not server text.
                    ToastHelper.show("网络连接失败");
                }
            }
        });
    }

    /** The screen is gone: a pending answer is dropped. */
    public void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        view = null;
    }
}
