/*
 * Forwards the click to PeronpostFragment.onNoDataClick, which opens the forum home; the clicked
 * view is ignored.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.view.View;

/** The tap on PeronpostFragment's no-data text. */
class PostNoDataClickListener implements View.OnClickListener {
    private final PeronpostFragment fragment;

    PostNoDataClickListener(PeronpostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNoDataClick();
    }
}
