/*
 * Ends the nickname dialog: it packs the name on screen and the uuid into an Intent, sets that
 * Intent as the result with code 777, and finishes the activity.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Confirms the name shown and returns it to the caller.
 */
class ChatNameConfirmListener
        implements View.OnClickListener {
    final ChatNameDialogActivity activity;

    ChatNameConfirmListener(ChatNameDialogActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The text is read from tv_name, so it includes any name set by a nickname response.
        String name = activity.tv_name.getText().toString();
        // The explicit LivingSDKActivity component is carried only as result data; setResult does
        // not start that activity.
        activity.intent = new Intent(activity, LivingSDKActivity.class);
        activity.intent.putExtra("NickName", name);
        // uuid is still null when no NICKNAME_INFO answer has succeeded, and in that case the
        // extra is null.
        activity.intent.putExtra("UUID", activity.uuid);
        // setResult must run before finish. The caller receives result code 777 in
        // onActivityResult.
        activity.setResult(777, activity.intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
