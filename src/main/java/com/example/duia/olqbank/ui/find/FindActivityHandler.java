/*
 * Binds a Handler to the main looper whatever thread creates it, so anything posted to it runs on
 * the UI thread. It overrides no message handling.
 */
package com.example.duia.olqbank.ui.find;

import android.os.Handler;
import android.os.Looper;

/**
 * The send-question screen's handler on the main thread. Nothing sends it a message.
 */
public class FindActivityHandler extends Handler {
    private OlqbankSendQuesActivity activity;

    public FindActivityHandler(OlqbankSendQuesActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
