/*
 * Sends one asynchronous request per call. Both Retrofit callbacks end in answer, which drops the
 * result when the activity is finishing. The helper holds the activity until the response arrives.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Activity;
import android.content.Context;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.ShareContentVo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server what a screen should share. The listener gets the content, or null when the
 * server has none for that kind of page or cannot be reached; nothing comes once the screen is gone.
 */
public class ShareDialogHelper {
    /**
     * The screen whose finishing state decides whether each answer is delivered.
     */
    private final Activity activity;

    public ShareDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestShareContent(Context context, int type, OnShareListener listener) {
        ApiService.getInstance().getShareContent(type)
                .enqueue(new Callback<BaseModle<ShareContentVo>>() {
                    @Override
                    public void onResponse(Call<BaseModle<ShareContentVo>> call, Response<BaseModle<ShareContentVo>> response) {
                        BaseModle<ShareContentVo> body = response.body();
                        // Only a body with state 0 counts as content; a missing body or any other
                        // state gives null.
                        answer(listener, body != null && body.getState() == 0 ? body.getResInfo() : null);
                    }

                    @Override
                    public void onFailure(Call<BaseModle<ShareContentVo>> call, Throwable t) {
                        // A network or parse failure also gives null, so the listener needs only a
                        // null check.
                        answer(listener, null);
                    }
                });
    }

    private void answer(OnShareListener listener, ShareContentVo content) {
        if (!activity.isFinishing()) {
            listener.onShareContent(content);
        }
    }

    public interface OnShareListener {
        void onShareContent(ShareContentVo shareContentVo);
    }
}
