/*
 * Click listener that closes the dialog held by a SelfNameActivity, with the dismiss wrapped in
 * the same NBSEventTraceEngine enter and exit calls the other click handlers use.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

//关闭dialog
class SelfNameDismissListener implements View.OnClickListener {
    final SelfNameActivity activity;
    SelfNameDismissListener(SelfNameActivity activity) {
        this.activity =activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // activity.dialog must already exist here, because dismiss is called on it without a
            // null check.
            activity.dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
