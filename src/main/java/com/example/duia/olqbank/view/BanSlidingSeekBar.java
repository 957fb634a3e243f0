/*
 * A SeekBar with its touch handling switched off, so its progress changes only when code sets it.
 */
package com.example.duia.olqbank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that shows progress only: it takes no touches.
 */
public class BanSlidingSeekBar extends SeekBar {
    public BanSlidingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means the bar neither consumes nor reacts to
        // touches, so dragging cannot move the thumb.
        return false;
    }
}
