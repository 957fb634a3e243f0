/*
 * Forwards any click to SlindingMenuFragment.tv_slindingmenu_about without looking at the clicked
 * view. Each listener keeps one fragment for good.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.view.View;

/** Click on tv_slindingmenu_about: SlindingMenuFragment_ binds it. */
class AboutClickListener implements View.OnClickListener {
    private final SlindingMenuFragment fragment;

    AboutClickListener(SlindingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_slindingmenu_about();
    }
}
