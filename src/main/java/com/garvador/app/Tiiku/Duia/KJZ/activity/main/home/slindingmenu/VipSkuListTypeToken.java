package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of the cached "vipsku" id list. */
class VipSkuListTypeToken extends TypeToken<List<Integer>> {
}
