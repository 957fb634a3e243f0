/*
 * Forwards any click to SlindingMenuFragment.tv_sku2, ignoring the clicked view. Each listener
 * keeps one fragment for good.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.view.View;

/** Click on tv_sku2: SlindingMenuFragment_ binds it. */
class Sku2ClickListener implements View.OnClickListener {
    private final SlindingMenuFragment fragment;

    Sku2ClickListener(SlindingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_sku2();
    }
}
