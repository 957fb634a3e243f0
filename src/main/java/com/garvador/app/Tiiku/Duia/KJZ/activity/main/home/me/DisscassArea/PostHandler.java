/*
 * Runs on the main looper. Each message stops the fragment's loading animation, hides the loading
 * view and shows only the view that matches what: REFRESH the list, NO_VALUES the no-net view,
 * NO_DATA the no-data view. The static show helper skips null views and is shared with
 * DiscussReplyFragment and StoredPostHandler.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows DiscussPostFragment's list, no-data or no-net view on the main thread, for the message
 * its threads send. The views may be null once the view is destroyed.
 */
class PostHandler extends Handler {
    static final int REFRESH = 0, NO_VALUES = 1, NO_DATA = 2;
    private final DiscussPostFragment fragment;

    PostHandler(DiscussPostFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.animation != null) {
            fragment.animation.stop();
        }
        show(fragment.loading, false);
        show(fragment.myListView, msg.what == REFRESH);
        show(fragment.rl_nonet, msg.what == NO_VALUES);
        show(fragment.rl_postnodata, msg.what == NO_DATA);
    }

    static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
