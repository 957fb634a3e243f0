/*
 * Handler that holds a TimerActivity; the no-argument super() binds it to the Looper of the thread
 * that creates it.
 */
package com.evdanix.living_sdk.living.util;

import android.os.Handler;
import android.os.Message;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class TimerActivityHandler extends Handler {
    final TimerActivity  activity;
    TimerActivityHandler(TimerActivity activity) {
        super();
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every what value reaches default, so nothing runs beyond the superclass call.
            switch (msg.what) {

                default:
                    break;
            }
        }
    }
