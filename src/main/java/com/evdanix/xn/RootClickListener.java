/*
 * Hides the soft keyboard on any click of the view it is set on, ignoring which view was clicked.
 */
package com.evdanix.xn;

import android.view.View;

/**
 * A tap on the chat area closes the soft keyboard.
 */
class RootClickListener implements View.OnClickListener {
    private final XNActivity activity;

    RootClickListener(XNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtil.hideKeyboard(activity);
    }
}
