/*
 * On a click, sends the uuid that the dialog got from the NICKNAME_INFO answer to
 * changeLiveNickname. On success it writes the returned name into the dialog, where
 * ChatNameConfirmListener later reads it from tv_name. Each click sends a fresh request, and each
 * successful answer replaces the name shown.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Click handler that asks the server for a new nickname.
 */
class ChatNameChangeListener
        implements View.OnClickListener {
    final ChatNameDialogActivity activity;

    ChatNameChangeListener(ChatNameDialogActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Without a uuid no request is made, and the click does nothing beyond tracing.
        if (activity.uuid != null) {
            // Repeated clicks each start their own request with their own callback, and the
            // answers are applied in whatever order they arrive.
            new ServerApi().changeLiveNickname(activity.uuid, new ApiCallBack<BaseModle<String>>(activity.ctx) {
                // Exceptions and failures are ignored here, so the user sees no message.
                public void onException(BaseModle modle) {
                }
                
                public void onFailure() {
                }
                
                public void onSuccess(BaseModle<String> modle) {
                    // resInfo holds the new name. The uuid is not touched, so a later click sends
                    // the same uuid again.
                    String resInfo = modle.getResInfo();
                    // nickName and tv_name change together, so the label always shows the stored
                    // value.
                    if (!LivingUtils.isNull(resInfo)) {
                        activity.nickName = resInfo;
                        activity.tv_name.setText(activity.nickName);
                    }
                }
            });
        }
        // Every path reaches this exit, keeping it paired with the enter call above.
        NBSEventTraceEngine.onClickEventExit();
    }
}
