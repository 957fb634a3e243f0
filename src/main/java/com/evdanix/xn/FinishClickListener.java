/*
 * Holds the XNFullActivity it was built with and hands each click on to that activity's exitChat,
 * so the button does nothing of its own.
 */
package com.evdanix.xn;

import android.view.View;

/**
 * The close button of XNFullActivity's top bar leaves the chat (exitChat).
 */
class FinishClickListener implements View.OnClickListener {
    private final XNFullActivity activity;

    FinishClickListener(XNFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitChat();
    }
}
