/*
 * Forwards any click to SlindingMenuFragment.tv_sku1, ignoring the clicked view. Each listener
 * keeps one fragment for good.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.view.View;

/** Click on tv_sku1: SlindingMenuFragment_ binds it. */
class Sku1ClickListener implements View.OnClickListener {
    private final SlindingMenuFragment fragment;

    Sku1ClickListener(SlindingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_sku1();
    }
}
