/*
 * On a tap, asks the server for a new nickname for the activity's uuid, which only
 * NameDialogServerHandler sets. The answer goes to NameDialogChangeCallBack.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Click handler that requests a new nickname.
 */
class NameDialogChangeListener
        implements View.OnClickListener {
    final NameDialogActivity activity;

    NameDialogChangeListener(NameDialogActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onClick(View view) {
        // The enter and exit trace calls wrap the whole handler, so the exit call must stay the
        // last step.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null uuid means no request and no feedback. The click then only records the trace
        // events.
        if (activity.uuid != null) {
            new ServerApi().changeLiveNickname(activity.uuid, new NameDialogChangeCallBack(this, activity.ctx));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
