/* Stand-in for the maker's consult statistics module (it reports to the maker's servers): records each call. */
package com.evdanix.xntongji;

import android.content.Context;
import android.util.Log;

public class XnTongjiCall {
    public static void startup(Context context, int skuId, String time, String channel) {
        Log.i("XnTongji", "startup sku " + skuId + " at " + time + " channel " + channel);
    }

    public static void consultationOut(Context context, String userId, String scene, String position, String time,
                                       String nickName, String groupId, int skuId, String appVersion) {
        Log.i("XnTongji", "consultation out " + scene + "/" + position + " sku " + skuId);
    }

    public static void consultationIn(Context context, String userId, int type, String title, String scene, String position,
                                      String time, int skuId) {
        Log.i("XnTongji", "consultation in " + title + " " + scene + "/" + position + " sku " + skuId);
    }
}
