/*
 * Static methods read the app's signed-in user and SKU through AppUtils on each call, so they
 * follow changes without a refresh. Only getVip is an instance method, which is why callers reach
 * it through getInstance.
 */
package com.example.duia.olqbank.app;

import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;

/**
 * The question bank's user: the app's signed-in user, its current SKU and whether it is VIP for that SKU.
 */
public class CurrentUser {
    /**
     * The single instance exists only to host getVip.
     */
    private static final CurrentUser instance = new CurrentUser();
    private static final Sku sku = new Sku();

    /** The current SKU. */
    public static class Sku {
        /**
         * Reads AppUtils each time, so the shared Sku object never caches a code.
         */
        public int getSkuCode() {
            return AppUtils.getSkuId();
        }
    }

    public static CurrentUser getInstance() {
        return instance;
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static int getUserId() {
        return AppUtils.getUser().getId();
    }

    public static Sku getCurrentSku() {
        return sku;
    }

    /** "1" for a VIP of the current SKU, "0" otherwise. */
    public String getVip() {
        return AppUtils.isVip() ? "1" : "0";
    }
}
