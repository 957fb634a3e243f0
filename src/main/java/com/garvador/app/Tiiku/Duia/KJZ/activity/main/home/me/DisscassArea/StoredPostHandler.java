/*
 * Handles messages on the main looper using PostHandler's codes and its null-skipping show helper,
 * so each message leaves exactly one of the three views visible. Unlike PostHandler, it leaves any
 * loading view and animation untouched.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows DiscussStordedPostFragment's list, no-data or no-net view on the main thread (the
 * messages of PostHandler). The views may be null once the view is destroyed.
 */
class StoredPostHandler extends Handler {
    private final DiscussStordedPostFragment fragment;

    StoredPostHandler(DiscussStordedPostFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        PostHandler.show(fragment.myListView, msg.what == PostHandler.REFRESH);
        PostHandler.show(fragment.rl_nonet_store, msg.what == PostHandler.NO_VALUES);
        PostHandler.show(fragment.rl_postnodata_store, msg.what == PostHandler.NO_DATA);
    }
}
