/*
 * Lets the public canSlide flag decide whether the parent may take over a touch gesture.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The home screen's body. While canSlide is false, it keeps its touches from the side menu around
 * it, so a swipe does not pull the menu out.
 */
public class SlidingRelativeLayout extends RelativeLayout {
    public boolean canSlide = true;

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            // Runs on every intercept check, so a change to canSlide takes effect from the next
            // event; false asks the parent not to intercept, which keeps the gesture with this
            // view and its children.
            getParent().requestDisallowInterceptTouchEvent(!canSlide);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
