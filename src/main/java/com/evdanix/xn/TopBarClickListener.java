/*
 * Passes every tap on the bar to XNActivity.exitChat, which sets the screen's exit behaviour in
 * one place.
 */
package com.evdanix.xn;

import android.view.View;

/**
 * A tap on the top bar leaves the chat the way the back key does (exitChat).
 */
class TopBarClickListener implements View.OnClickListener {
    private final XNActivity activity;

    TopBarClickListener(XNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitChat();
    }
}
