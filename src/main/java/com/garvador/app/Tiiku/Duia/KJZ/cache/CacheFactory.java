/*
 * Returns a new ACache on each call, all on the same folder, so values written elsewhere are
 * visible here.
 */
package com.garvador.app.Tiiku.Duia.KJZ.cache;

import android.content.Context;

/**
 * The app's cache (files/MyACache), where the home tab keeps its course lists.
 */
public class CacheFactory {
    public static ACache getACache(Context context) {
        return ACache.get(context);
    }
}
