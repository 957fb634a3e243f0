/*
 * Reads the device id and opens web pages: plain pages go to PutongWebViewActivity, while book and
 * order pages go to SellBookActivity with a shop address that signs in as the current user. A shop
 * address is built by filling a WapLoginFree with the app type and either a SKU and goods id or an
 * order id. That data is then handed, with the user's id, password and login code, to
 * WapJumpUtils.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter.OrderListActivity;
import com.evdanix.constants.AppConstants;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.bean.WapLoginFree;

import duia.duiaapp.login.core.helper.LoginHelper;
import pay.freelogin.WapJumpUtils;

public class DeviceHelper {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Opens url in the app's plain web page screen. */
    public static void openWebPage(Context context, String url, boolean share, String sku, int type) {
        Intent intent = new Intent(context, PutongWebViewActivity.class).putExtra("url", url);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or the
            // platform refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a message's link (url) in the app's plain web page screen. */
    public static void openMessageLink(Context context, String title, String url, boolean share, int type) {
        openWebPage(context, url, share, "", type);
    }

    /** The consult web page of the current SKU, with where it was asked for. */
    public static String getConsultUrl(String scene, String position, String time) {
        // Each text value is URL-encoded, e.g. a scene "a b" becomes "a%20b"; the SKU id is an int
        // and goes in unchanged.
        return ApiClient.BASE_URL + "consult/web?skuId=" + AppUtils.getSkuId() + "&scene=" + Uri.encode(scene)
                + "&position=" + Uri.encode(position) + "&time=" + Uri.encode(time);
    }

    /** Opens the book shop's page of one book goods of a SKU. */
    public static void openBookGoods(Activity activity, String sku, String goodsId) {
        // The screen is named by its class name string, and it gets the shop address as "data" and
        // an empty "title".
        activity.startActivity(new Intent().setClassName(activity, "com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.SellBookActivity")
                .putExtra("data", getBookPageUrl(sku, goodsId))
                .putExtra("title", ""));
    }

    /** The book shop's page of one book goods of the current SKU. */
    public static String getBookListUrl(String goodsId) {
        // Uses the stored SKU, which is 1 when none has been chosen.
        return getBookPageUrl(String.valueOf(AppUtils.getSkuId()), goodsId);
    }

    /** The shop's page of a book (type "43": its buy links, or its login link for a guest), signed in as the user. */
    private static String getBookPageUrl(String sku, String goodsId) {
        WapLoginFree data = new WapLoginFree();
        data.setAppType(AppConstants.APP_TYPE);
        data.setSku(sku);
        // The goods id goes in as the comId.
        data.setComId(goodsId);
        return getWapUrl("43", data);
    }

    /** The shop's free-login page of a type with its data, signed in as the user (user 0 for a guest). */
    private static String getWapUrl(String type, WapLoginFree data) {
        User user = AppUtils.getUser();
        // The user's stored password goes into the address together with the login code.
        return WapJumpUtils.getWapUrl(user.getId(), user.getPassword(), LoginHelper.getLoginCode(), type, data);
    }

    /** Opens the shop's page of an order (type "44": its payment succeeded), signed in as the user. */
    public static void openOrderPage(Activity activity, String orderId, String type) {
        WapLoginFree data = new WapLoginFree();
        data.setAppType(AppConstants.APP_TYPE);
        data.setOrderId(orderId);
        // Unlike getBookPageUrl, the type here comes from the caller, and the data carries an
        // order id in place of a SKU and goods id.
        activity.startActivity(new Intent().setClassName(activity, "com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.SellBookActivity")
                .putExtra("data", getWapUrl(type, data))
                .putExtra("title", ""));
    }

    /** Opens the shop's page of one goods of the current SKU. */
    public static void openGoodsDetail(Context context, Bundle extras, String goodsId, boolean share, int type) {
        // Opens the same book page address that getBookListUrl builds, but in the plain web screen
        // instead of SellBookActivity.
        openWebPage(context, getBookListUrl(goodsId), share, String.valueOf(AppUtils.getSkuId()), type);
    }

    /** Opens the shop's list of the goods of a SKU. */
    public static void openGoodsList(Context context, Bundle extras, boolean share, String sku, int type) {
        // The SKU text is URL-encoded into the goods list address.
        openWebPage(context, ApiClient.BASE_URL + "goods/list?skuId=" + Uri.encode(sku), share, sku, type);
    }

    /** Opens the user's order list. */
    public static void openOrderList(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }
}
