/*
 * A ScrollView with no behaviour of its own; only the layout-inflation constructor is defined, and
 * all scrolling is left to ScrollView.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The "me" tab's scrolling page, which its tab scrolls back to the top.
 */
public class HomeScrollView extends ScrollView {
    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
