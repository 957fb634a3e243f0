/*
 * Posts NO_DATA to the fragment's handle and ends; the view change happens when PostHandler
 * handles it on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

/** Asks DiscussPostFragment's handler to show the no-data view. */
class PostNoDataThread extends Thread {
    private final DiscussPostFragment fragment;

    PostNoDataThread(DiscussPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handle.sendEmptyMessage(PostHandler.NO_DATA);
    }
}
