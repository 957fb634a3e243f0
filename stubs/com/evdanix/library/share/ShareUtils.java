/* Stand-in for the maker's share library (its share sheet posts through ShareSDK to the vendors' servers): records the share. */
package com.evdanix.library.share;

import android.content.Context;
import android.util.Log;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ShareWeiboContent;

public class ShareUtils {
    public static void showShare(Context context, String title, String text, String url, String imgUrl, ShareWeiboContent weibo) {
        Log.i("ShareUtils", "share \"" + title + "\" " + url + ": " + text + " / weibo " + weibo.content + " " + weibo.link);
    }
}
