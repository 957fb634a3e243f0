/*
 * Chooses an ad's action from its type and url; a null ad, or a non-chat ad with an empty url,
 * does nothing.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.xn.XnHelper;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.AdvertisingVo;

/**
 * Opens what an ad leads to: the consult chat (type 4), else its web page.
 */
public class AdvertisingUtils {
    public static void onAdClick(Context context, AdvertisingVo ad) {
        if (ad == null) {
            return;
        }
        if (ad.getType() == 4) {
            // Source type 0 is set before startChat, so it is already in place when the chat
            // opens.
            XnHelper.setSourceType(0);
            XnHelper.startChat(context);
        } else if (!TextUtils.isEmpty(ad.getUrl())) {
            context.startActivity(new Intent(context, PutongWebViewActivity.class).putExtra("url", ad.getUrl()));
        }
    }
}
