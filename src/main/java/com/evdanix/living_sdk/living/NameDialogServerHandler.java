/*
 * Receives the older nickname answer through ServerHandler on the main thread. On success it
 * stores both nickName and uuid in the activity, and a uuid is what lets the change button send a
 * request. Refusals and failed requests show the message as a toast.
 */
package com.evdanix.living_sdk.living;

import android.os.Bundle;
import android.widget.Toast;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.http.ServerHandler;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * The older nickname answer (514), which brings the nickname and its uuid; failures show the
 * server's message.
 */
class NameDialogServerHandler
        extends ServerHandler {
    final NameDialogActivity activity;

    NameDialogServerHandler(NameDialogActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onFail(String message) {
        super.onFail(message);
        LivingToast.showToast(activity.ctx, message, Toast.LENGTH_SHORT);
    }

    public void onException(int code, String message) {
        super.onException(code, message);
        LivingToast.showToast(activity.ctx, message, Toast.LENGTH_SHORT);
    }

    public void onSuccess(int what, Bundle bundle) {
        super.onSuccess(what, bundle);
        // The sender, ServerApi.getLiveNickName, always uses NICKNAME_INFO, and arg1 0 already
        // means state 0. Both checks therefore only keep out messages from other senders.
        if (what == ServerApi.NICKNAME_INFO && bundle.getInt("state") == 0) {
            activity.nickName = bundle.getString("nickName");
            activity.uuid = bundle.getString("uuid");
            activity.tv_name.setText(activity.nickName);
        }
    }
}
