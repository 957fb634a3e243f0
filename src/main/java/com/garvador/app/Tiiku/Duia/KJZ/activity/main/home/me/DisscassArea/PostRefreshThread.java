/*
 * Posts REFRESH to the fragment's handle and ends; the list is shown when PostHandler handles it
 * on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

/** Asks DiscussPostFragment's handler to show the list view. */
class PostRefreshThread extends Thread {
    private final DiscussPostFragment fragment;

    PostRefreshThread(DiscussPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handle.sendEmptyMessage(PostHandler.REFRESH);
    }
}
