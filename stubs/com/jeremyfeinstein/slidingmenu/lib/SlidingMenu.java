/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which is not served:
 * a layout holding the content and a left menu frame that it shows over the content, opened by
 * toggle()/showMenu() or by a swipe to the right (from the left margin, or anywhere in fullscreen
 * mode; never in TOUCHMODE_NONE), closed by toggle()/showContent(), a swipe to the left or a tap
 * beside the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float downX, downY;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A layout written with two children holds the content first and the menu second. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 2) {
            setMenu(getChildAt(1));
        }
    }

    public void setMenu(View v) {
        if (menu != null && menu != v) {
            removeView(menu);
        }
        menu = v;
        if (v.getParent() == null) {
            addView(v);
        }
        v.setClickable(true);
        v.setVisibility(GONE);
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    /**
     * Shows the menu at once, on top of the content, unlike SlidingMenu, which slides the content
     * aside with an animation to reveal the menu behind it.
     */
    public void showMenu() {
        if (menu != null) {
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
        }
    }

    public void showContent() {
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        slide(ev);
        return true;
    }

    /** Opens or closes the menu for a swipe or a tap beside it; true when it did. */
    private boolean slide(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (isMenuShowing() && downX > menu.getRight()) {
                showContent();
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(dx) < Math.abs(ev.getY() - downY)) {
                return false;
            }
            if (isMenuShowing() && dx < 0) {
                showContent();
                return true;
            }
            boolean fromEdge = downX < getResources().getDisplayMetrics().density * 48;
            if (!isMenuShowing() && dx > 0 && (touchModeAbove == TOUCHMODE_FULLSCREEN || touchModeAbove == TOUCHMODE_MARGIN && fromEdge)) {
                showMenu();
                return true;
            }
        }
        return false;
    }
}
