package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of the cached "vipsku" id list (SKU 2 tab). */
class VipSkuListTypeToken2 extends TypeToken<List<Integer>> {
    VipSkuListTypeToken2(SlindingMenuFragment fragment) {
    }
}
