package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The SKU list, kept in the app's cache under "main".
 */
public class StorageUtils {
    /** The stored SKU list, or null when none was stored yet. */
    public static List<BigMainBean> load(Context context) {
        return new Gson().fromJson(ACache.get(context).getAsString("main"), new TypeToken<List<BigMainBean>>() {
        }.getType());
    }

    public static void saveSkuList(Context context, List<BigMainBean> list) {
        ACache.get(context).put("main", new Gson().toJson(list));
    }
}
