/*
 * Watches its own height to judge the soft keyboard's state. The largest height seen counts as the
 * full height, and a height below three quarters of it counts as keyboard shown. The listener is
 * called only when the state changes between shown and hidden.
 */
package com.evdanix.living_sdk.living.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that tells when the soft keyboard opens (-3: the layout shrank from its full
 * height) or closes (-2: it grew back).
 */
public class InputMethodLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    public interface onKeyboardsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    private onKeyboardsChangeListener listener;
    private int fullHeight;
    private boolean keyboardShown;

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkeyboarddStateListener(onKeyboardsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullHeight = Math.max(fullHeight, h);
        // Example: a full height of 1920 gives a threshold of 1440, so a resize to 1100 reports
        // SHOW and one back to 1920 reports HIDE. On the first layout, fullHeight becomes h and
        // keyboardShown is already false, so nothing is reported.
        boolean shown = h < fullHeight * 3 / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                listener.onKeyBoardStateChange(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
            }
        }
    }
}
