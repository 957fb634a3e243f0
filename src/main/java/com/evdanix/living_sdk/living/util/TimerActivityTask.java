/*
 * TimerTask that sends a message with what set to 1 to the activity's doActionHandler each time
 * its Timer fires. This moves the work from the timer thread onto that handler's thread.
 */
package com.evdanix.living_sdk.living.util;

import android.os.Message;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.TimerTask;

class  TimerActivityTask extends TimerTask {
    final TimerActivity  activity;
    TimerActivityTask(TimerActivity activity) {
        super();
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            activity.doActionHandler.sendMessage(msg);
        }
    }
