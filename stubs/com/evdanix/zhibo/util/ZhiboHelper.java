/* Stand-in for the maker's live-class module: keeps the live settings it is given. */
package com.evdanix.zhibo.util;

public class ZhiboHelper {
    private static int skuId;
    private static String env;
    private static int liveType, liveMode;
    private static boolean debug;

    public static void init(int skuId, String env) {
        ZhiboHelper.skuId = skuId;
        ZhiboHelper.env = env;
    }

    public static void init(int liveType, int liveMode) {
        ZhiboHelper.liveType = liveType;
        ZhiboHelper.liveMode = liveMode;
    }

    public static void init(boolean debug) {
        ZhiboHelper.debug = debug;
    }

    /** Asks the live list to reload (the live module's page is a plain page here). */
    public static void refreshLiving() {
        android.util.Log.i("Zhibo", "refresh living of sku " + skuId);
    }
}
