/*
 * Starts an implicit intent built from a fixed action string and leaves the nickname dialog open
 * underneath it.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Opens whatever activity handles the "com.evdanix.duiaapp" action.
 */
class ChatNameOpenAppListener
        implements View.OnClickListener {
    final ChatNameDialogActivity activity;

    ChatNameOpenAppListener(ChatNameDialogActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Replaces the dialog's shared intent field. ChatNameConfirmListener also sets that field
        // fresh before using it, so neither listener depends on the other's value.
        activity.intent = new Intent();
        activity.intent.setAction("com.evdanix.duiaapp");
        // If no activity matches the implicit action, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(activity.intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
