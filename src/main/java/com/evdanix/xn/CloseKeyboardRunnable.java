package com.evdanix.xn;

import android.widget.RelativeLayout;

/**
 * After the keyboard closes: the same relayout as after it opens, with the closed keyboard's layout params.
 */
class CloseKeyboardRunnable extends OpenKeyboardRunnable {
    CloseKeyboardRunnable(XNActivity activity, RelativeLayout.LayoutParams layoutParams) {
        super(activity, layoutParams);
    }
}
