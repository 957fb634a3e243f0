/*
 * Forwards any click to SlindingMenuFragment.tv_slindingmenu_kjb, ignoring the clicked view. Each
 * listener keeps one fragment for good.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.view.View;

/** Click on tv_slindingmenu_kjb: SlindingMenuFragment_ binds it. */
class KjbClickListener implements View.OnClickListener {
    private final SlindingMenuFragment fragment;

    KjbClickListener(SlindingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_slindingmenu_kjb();
    }
}
