/*
 * Restarts the timer in every onResume and cancels it in onPause, and the first tick runs at once.
 * A cancelled Timer cannot be scheduled again, which is why each resume builds a new one.
 */
package com.evdanix.living_sdk.living.util;

import android.app.Activity;
import android.os.Handler;

import java.util.Timer;

/**
 * While shown, a timer hands doActionHandler a tick (what 1) every second.
 */
public class TimerActivity extends Activity {
    Handler doActionHandler = new TimerActivityHandler(this);
    private Timer timer;

    @Override
    protected void onResume() {
        super.onResume();
        timer = new Timer();
        timer.schedule(new TimerActivityTask(this), 0L, 1000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }
}
