/*
 * Forwards the click to PeronStordedPostFragment.onNoDataClick, which opens the forum home; the
 * clicked view is ignored.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.view.View;

/** The tap on PeronStordedPostFragment's no-data text. */
class StoredPostNoDataClickListener implements View.OnClickListener {
    private final PeronStordedPostFragment fragment;

    StoredPostNoDataClickListener(PeronStordedPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNoDataClick();
    }
}
