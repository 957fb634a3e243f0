/*
 * Receives the keyboard state from an InputMethodLayout and calls the matching XNActivity method.
 * The same layout params object goes to both calls, so the activity decides what each state does
 * with it.
 */
package com.evdanix.xn;

import android.widget.RelativeLayout;

import com.evdanix.living_sdk.living.View.InputMethodLayout;

/**
 * Moves the chat area of XNActivity when the soft keyboard opens or closes.
 */
class KeyboardStateListener implements InputMethodLayout.onKeyboardsChangeListener {
    private final XNActivity activity;
    private final RelativeLayout.LayoutParams layoutParams;

    KeyboardStateListener(XNActivity activity, RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        // States other than show and hide are ignored, so only real transitions move the chat
        // area.
        if (state == InputMethodLayout.KEYBOARD_STATE_SHOW) {
            activity.onKeyboardOpen(layoutParams);
        } else if (state == InputMethodLayout.KEYBOARD_STATE_HIDE) {
            activity.onKeyboardClose(layoutParams);
        }
    }
}
