/*
 * Update listener for PerfectActivity's countdown animation: on every frame it writes the
 * animator's current value plus the seconds suffix on the get-code button.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.animation.ValueAnimator;

/**
 * Shows PerfectActivity's remaining seconds on "get code", which stays disabled meanwhile.
 */
class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PerfectActivity activity;

    CountdownUpdateListener(PerfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Disabling on every frame keeps the button off for the whole run, even if something
        // re-enabled it meanwhile.
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setText(animation.getAnimatedValue() + "秒");
    }
}
