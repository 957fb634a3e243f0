/*
 * Sends each message to handleSuccess or handleFailure according to its arg1; both hooks are empty
 * until a subclass overrides them.
 */
package com.garvador.app.Tiiku.Duia.KJZ.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The answer of a server request on the main thread: arg1 0 is success (what says which request,
 * the data bundle holds the result), any other arg1 is a failure whose bundle's "info" says why.
 */
public class ServerHandler extends Handler {
    public ServerHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            handleSuccess(msg.what, msg.getData());
        } else {
            // getData creates an empty bundle when the message has none, so info is null when no
            // "info" was put.
            handleFailure(msg.getData().getString("info"));
        }
    }

    public void handleSuccess(int what, Bundle bundle) {
    }

    public void handleFailure(String info) {
    }
}
