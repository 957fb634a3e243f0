/*
 * Posts PostHandler's NO_DATA code to DiscussStordedPostFragment's handle; the stored-post handler
 * reads the same codes and changes the views on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

/** Asks DiscussStordedPostFragment's handler to show the no-data view. */
class StoredNoDataThread extends Thread {
    private final DiscussStordedPostFragment fragment;

    StoredNoDataThread(DiscussStordedPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handle.sendEmptyMessage(PostHandler.NO_DATA);
    }
}
