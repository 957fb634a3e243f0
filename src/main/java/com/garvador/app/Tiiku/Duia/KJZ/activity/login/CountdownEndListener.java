/*
 * Animator listener paired with CountdownUpdateListener: that one keeps PerfectActivity's get-code
 * button disabled on each frame, and this one re-enables it and restores its label once the
 * animation ends.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of PerfectActivity's countdown, "get code" can be used again.
 */
class CountdownEndListener extends AnimatorListenerAdapter {
    private final PerfectActivity activity;

    CountdownEndListener(PerfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so the button comes back either way.
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }
}
