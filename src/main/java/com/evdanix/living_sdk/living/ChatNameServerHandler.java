/*
 * Receives the nickname answers as a what code plus a Bundle. With state 0, both known codes copy
 * the bundle's nickName into the dialog and its label, and ServerApi.NICKNAME_INFO also stores
 * uuid. Any other state or code changes nothing here beyond what the ServerHandler superclass
 * does.
 */
package com.evdanix.living_sdk.living;

import android.os.Bundle;
import android.widget.Toast;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.http.ServerHandler;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Handles responses to the nickname requests. Each callback calls super first, and failures show
 * the server's message.
 */
class ChatNameServerHandler
        extends ServerHandler {
    final ChatNameDialogActivity activity;

    ChatNameServerHandler(ChatNameDialogActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onFail(String message) {
        super.onFail(message);
        // The failure message is shown exactly as received, in a short toast.
        LivingToast.showToast(activity.ctx, message, Toast.LENGTH_SHORT);
    }
    
    public void onException(int code, String message) {
        super.onException(code, message);
        LivingToast.showToast(activity.ctx, message, Toast.LENGTH_SHORT);
    }
    
    public void onSuccess(int what, Bundle bundle) {
        super.onSuccess(what, bundle);
        // Bundle.getInt returns 0 when "state" is absent, so a missing state is treated as
        // success.
        int state = bundle.getInt("state");
        // Example: what is NICKNAME_INFO and state is 3, so the case breaks out and neither the
        // name nor the uuid changes.
        switch (what) {
            default:
                return;
            case 1281:
                if (state == 0) {
                    // getString yields null for a missing key, and setText then shows an empty
                    // label.
                    activity.nickName = bundle.getString("nickName");
                    activity.tv_name.setText(activity.nickName);
                    return;
                }
                break;
            // Only this response also supplies uuid, which the change-name click needs before it
            // sends anything.
            case ServerApi.NICKNAME_INFO:
                if (state == 0) {
                    activity.nickName = bundle.getString("nickName");
                    activity.uuid = bundle.getString("uuid");
                    activity.tv_name.setText(activity.nickName);
                    return;
                }
                break;
        }
    }
}
