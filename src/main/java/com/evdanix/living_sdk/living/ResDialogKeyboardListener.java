/*
 * Reacts to the keyboard show and hide changes that an InputMethodLayout reports for a
 * ResDialogActivity. Showing only prints a log line. Hiding also calls the activity's getText, so
 * the text is picked up each time the keyboard closes.
 */
package com.evdanix.living_sdk.living;

import com.evdanix.living_sdk.living.View.InputMethodLayout;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class ResDialogKeyboardListener implements InputMethodLayout.onKeyboardsChangeListener {
    final ResDialogActivity activity;
    ResDialogKeyboardListener(ResDialogActivity activity){
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void onKeyBoardStateChange(int state) {
            // Any state other than these two constants is ignored.
            switch (state) {
                case InputMethodLayout.KEYBOARD_STATE_SHOW:
                    System.out.println("打开键盘");
                    break;
                case InputMethodLayout.KEYBOARD_STATE_HIDE:
                    System.out.println("关闭键盘");
                    activity.getText();
                    break;
            }
        }
    }
