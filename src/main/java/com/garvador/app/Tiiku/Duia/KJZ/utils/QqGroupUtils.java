/*
 * Builds a QQ deep link around the group's join page and starts it, showing a toast when no app
 * takes it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the QQ app on the join page of a QQ group, given the group's key.
 */
public class QqGroupUtils {
    public static void joinGroup(Context context, String key) {
        // Uri.encode escapes the whole inner address, so its ":", "/", "?" and "&" travel inside
        // the outer url parameter; the key is inserted as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + key)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "未安装手机QQ或版本不支持");
        }
    }
}
