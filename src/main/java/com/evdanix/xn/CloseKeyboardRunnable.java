package com.evdanix.xn;

import android.widget.RelativeLayout;

/**
 * After the keyboard closes: lays the chat area out again on the main thread and shows the latest message.
 */
class CloseKeyboardRunnable implements Runnable {
    private final XNActivity activity;
    private final RelativeLayout.LayoutParams layoutParams;

    CloseKeyboardRunnable(XNActivity activity, RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.rlTop.setLayoutParams(layoutParams);
            activity.scrollToBottom();
        });
    }
}
