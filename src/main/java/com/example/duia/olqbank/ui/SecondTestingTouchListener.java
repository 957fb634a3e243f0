/*
 * Touch listener that forwards every event on its view to the activity's second-testing pager.
 */
package com.example.duia.olqbank.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the container's touches to the pager, so a swipe beside the pages still turns them.
 */
public class SecondTestingTouchListener implements View.OnTouchListener {
    private OlqbankSecondTestingActivity activity;

    public SecondTestingTouchListener(OlqbankSecondTestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the pager's result, so the touch counts as handled only when the pager took it.
        return activity.olqbank_vp_secondtesting.dispatchTouchEvent(event);
    }
}
