/*
 * Answers the consult chat's questions about the user and the SKU, and hands scene records on to
 * AppUtils. The hidden check reads the stored SKU list through StorageUtils.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.text.TextUtils;

import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;

/**
 * The signed-in user as the consult chat sees it, and where each consult chat was opened from
 * (kept in the preferences for the chat).
 */
public class LoginUtils {
    /** The user's id as text, "0" when nobody is signed in. */
    public static String getUserId() {
        return String.valueOf(AppUtils.getUser().getId());
    }

    /** Whether the consult is hidden: the current SKU has no consult channel (xiaoneng id). */
    public static boolean isConsultHidden() {
        BigMainBean sku = StorageUtils.getSku(SSXApplication.instance);
        // Also true when no SKU list is stored or the current SKU is not in it.
        return sku == null || TextUtils.isEmpty(sku.getXiaoneng());
    }

    /** A number for one consult session: the time it was opened. */
    public static String getSerialNumber() {
        // Two calls within the same millisecond give the same number.
        return String.valueOf(System.currentTimeMillis());
    }

    public static void setConsultPosition(String scene, String position, String serialNumber) {
        AppUtils.saveXnScene(scene, position, serialNumber);
    }

    public static void setXnConsultInfo(int sourceType, String title, String scene, String position, String serialNumber) {
        AppUtils.statXnChat(sourceType, title, scene, position, serialNumber);
    }
}
