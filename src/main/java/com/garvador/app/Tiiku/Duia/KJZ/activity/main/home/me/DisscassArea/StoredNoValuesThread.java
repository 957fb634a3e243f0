/*
 * Posts PostHandler's NO_VALUES code to DiscussStordedPostFragment's handle; the stored-post
 * handler reads the same codes and changes the views on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

/** Asks DiscussStordedPostFragment's handler to show the no-net view. */
class StoredNoValuesThread extends Thread {
    private final DiscussStordedPostFragment fragment;

    StoredNoValuesThread(DiscussStordedPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handle.sendEmptyMessage(PostHandler.NO_VALUES);
    }
}
