/*
 * Timer task that runs off the main thread. It decrements SendEmailActivity's countdownRemaining
 * down to 0, then posts an empty message so CountdownHandler redraws on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import java.util.TimerTask;

/**
 * One second of the forgotten-password code's countdown.
 */
class SendEmailCountdownTask extends TimerTask {
    private final SendEmailActivity activity;

    SendEmailCountdownTask(SendEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownRemaining > 0) {
            activity.countdownRemaining--;
        }
        // The message is posted even at 0, so the handler keeps drawing the enabled state on every
        // tick.
        activity.countdownHandler.sendEmptyMessage(0);
    }
}
