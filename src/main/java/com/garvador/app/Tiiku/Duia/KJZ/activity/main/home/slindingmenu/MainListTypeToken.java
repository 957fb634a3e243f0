package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import com.google.gson.reflect.TypeToken;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MainBean;

import java.util.List;

/** The Gson type of the cached "main" SKU list. */
class MainListTypeToken extends TypeToken<List<MainBean>> {
}
