/*
 * Forwards any click to SlindingMenuFragment.tv_slindingmenu_res, ignoring the clicked view. Each
 * listener keeps one fragment for good.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.view.View;

/** Click on tv_slindingmenu_res: SlindingMenuFragment_ binds it. */
class ResClickListener implements View.OnClickListener {
    private final SlindingMenuFragment fragment;

    ResClickListener(SlindingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_slindingmenu_res();
    }
}
