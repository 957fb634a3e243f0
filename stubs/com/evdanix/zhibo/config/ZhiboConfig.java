/* Stand-in for the maker's live-class module (com.evdanix.zhibo): the live list's settings the home tab gives it. */
package com.evdanix.zhibo.config;

public class ZhiboConfig {
    private static boolean showXn;
    private static String xnBtnImgUrl, xnMsgImgUrl;
    private static int liveType;

    /** Whether the live list shows the consult button. */
    public static void setShowXn(boolean show) {
        showXn = show;
    }

    public static void setXnBtnImgUrl(String url) {
        xnBtnImgUrl = url;
    }

    public static void setXnMsgImgUrl(String url) {
        xnMsgImgUrl = url;
    }

    public static void setLiveType(int type) {
        liveType = type;
    }
}
