/* Stand-in for the maker's user statistics module (it reports to the maker's servers): records the call. */
package com.evdanix.stats.user;

import android.content.Context;
import android.util.Log;

public class UserStatsReporter {
    public static void report(Context context, int userId, String userName, int vip, int skuId, String province,
                              String ip, String city, String os, String model, String network, String mobile,
                              int xnAsked, String appVersion, String deviceId) {
        Log.i("UserStats", "user " + userId + " vip " + vip + " sku " + skuId + " ip " + ip + " app " + appVersion);
    }
}
