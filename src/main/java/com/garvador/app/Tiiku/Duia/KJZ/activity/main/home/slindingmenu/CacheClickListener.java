/*
 * Forwards any click to SlindingMenuFragment.tv_slindingmenu_cache without looking at the clicked
 * view. Each listener keeps one fragment for good.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.view.View;

/** Click on tv_slindingmenu_cache: SlindingMenuFragment_ binds it. */
class CacheClickListener implements View.OnClickListener {
    private final SlindingMenuFragment fragment;

    CacheClickListener(SlindingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_slindingmenu_cache();
    }
}
