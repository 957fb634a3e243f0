/*
 * Timer task that, on each run, posts to RegistActivity's UI thread, decrements countdownRemaining
 * and redraws the get-code button. When the count reaches 0 it restores the label, re-enables the
 * button only if the phone field holds at least 11 characters, and then cancels itself.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.util.TimerTask;

/**
 * One second of the registration code's countdown, shown on "get code". At 0 the button comes
 * back for an 11-digit phone number and the countdown stops.
 */
class RegistCountdownTask extends TimerTask {
    private final RegistActivity activity;

    RegistCountdownTask(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The counter and the button are read and written only inside this UI-thread block, not on
        // the timer thread.
        activity.runOnUiThread(() -> {
            // The guard keeps the counter from going below 0. A run that starts at 0 leaves it at
            // 0 and goes straight to the reset below.
            if (activity.countdownRemaining > 0) {
                activity.countdownRemaining--;
            }
            if (activity.countdownRemaining > 0) {
                activity.getCodeButton.setText(activity.countdownRemaining + "s");
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setBackgroundResource(R.drawable.bg_btn_getcode_clicked);
                return;
            }
            activity.getCodeButton.setText(R.string.get_code);
            // With a shorter phone entry the button keeps its disabled state and clicked
            // background after the countdown.
            if (activity.phoneInput.getText().toString().trim().length() >= 11) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setBackgroundResource(R.drawable.bg_btn_getcode_normal);
            }
            // cancel() stops further runs of this TimerTask; the Timer itself is not cancelled
            // here.
            cancel();
        });
    }
}
