package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.content.Intent;
import android.net.Uri;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.OrderListActivity;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;

public class DeviceHelper {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Opens url in the app's plain web page screen. */
    public static void openWebPage(Context context, String url, boolean share, String sku, int type) {
        context.startActivity(new Intent(context, PutongWebViewActivity.class).putExtra("url", url));
    }

    /** Opens a message's link (url) in the app's plain web page screen. */
    public static void openMessageLink(Context context, String title, String url, boolean share, int type) {
        openWebPage(context, url, share, "", type);
    }

    /** The consult web page of the current SKU, with where it was asked for. */
    public static String getConsultUrl(String scene, String position, String time) {
        return ApiClient.BASE_URL + "consult/web?skuId=" + AppUtils.getSkuId() + "&scene=" + Uri.encode(scene)
                + "&position=" + Uri.encode(position) + "&time=" + Uri.encode(time);
    }

    /** Opens the book shop's page of one book goods of a SKU. */
    public static void openBookGoods(Activity activity, String sku, String goodsId) {
        activity.startActivity(new Intent().setClassName(activity, "com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.SellBookActivity")
                .putExtra("data", ApiClient.BASE_URL + "book/goods?skuId=" + Uri.encode(sku) + "&goodsId=" + Uri.encode(goodsId)));
    }

    /** Opens the user's order list. */
    public static void openOrderList(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }
}
