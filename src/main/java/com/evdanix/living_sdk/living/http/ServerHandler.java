/*
 * Turns Messages into three callbacks on the main thread. Subclasses override only the callbacks
 * they need, and the defaults do nothing.
 */
package com.evdanix.living_sdk.living.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The older form of a live server answer, by request code (what), on the main thread: a message
 * with arg1 0 carries the answer's Bundle ("state" and its fields), 1 the server's refusal
 * ("state", "stateInfo"), 2 a failed request ("stateInfo").
 */
public class ServerHandler extends Handler {
    public ServerHandler() {
        // Bound to the main looper, so it can be created on any thread and still calls back on the
        // main thread.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (msg.arg1 == 0) {
            onSuccess(msg.what, bundle);
        } else if (msg.arg1 == 1) {
            onException(bundle.getInt("state"), bundle.getString("stateInfo"));
        } else {
            onFail(bundle.getString("stateInfo"));
        }
    }

    public void onSuccess(int what, Bundle bundle) {
    }

    public void onException(int code, String message) {
    }

    public void onFail(String message) {
    }
}
