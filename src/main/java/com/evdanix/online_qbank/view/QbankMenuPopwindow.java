/*
 * A popup as wide as its parent and as tall as its content, whose content is an empty
 * LinearLayout.
 */
package com.evdanix.online_qbank.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The online question bank screens' menu popup; the screens that build it hide their menu button, so
 * nothing opens it.
 */
public class QbankMenuPopwindow extends PopupWindow {
    public QbankMenuPopwindow(Activity activity, int statusBarHeight, boolean hideMenu) {
        // The true flag makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
