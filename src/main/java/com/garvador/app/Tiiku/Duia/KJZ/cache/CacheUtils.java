/*
 * Helpers over a new ACache per call. saveObject stores Gson's JSON text of the value, so reading
 * it back means parsing that text into a type, for example the BigMainBean list read as MainBean.
 */
package com.garvador.app.Tiiku.Duia.KJZ.cache;

import android.content.Context;

import com.google.gson.Gson;

/**
 * The app's cache (files/MyACache, shared with CacheFactory): text, and objects as JSON.
 */
public class CacheUtils {
    public static ACache get(Context context) {
        return ACache.get(context);
    }

    public static void saveObject(Object value, String key, Context context) {
        get(context).put(key, new Gson().toJson(value));
    }

    public static void saveString(String value, String key, Context context) {
        get(context).put(key, value);
    }
}
