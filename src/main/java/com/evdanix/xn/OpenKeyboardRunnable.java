/*
 * Carries one XNActivity and one set of layout params, and applies them when run. The Runnable can
 * be posted from any thread, because the work itself is moved onto the activity's main thread.
 */
package com.evdanix.xn;

import android.widget.RelativeLayout;

/**
 * After the keyboard opens (and, as CloseKeyboardRunnable, closes): lays the chat area out again on the main thread and shows the latest message.
 */
class OpenKeyboardRunnable implements Runnable {
    private final XNActivity activity;
    private final RelativeLayout.LayoutParams layoutParams;

    OpenKeyboardRunnable(XNActivity activity, RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        // Views may only be changed on the main thread, and runOnUiThread runs the lambda at once
        // when already there.
        activity.runOnUiThread(() -> {
            // The new params are set before scrollToBottom, so the scroll follows the area as it
            // is laid out after the change.
            activity.rlTop.setLayoutParams(layoutParams);
            activity.scrollToBottom();
        });
    }
}
