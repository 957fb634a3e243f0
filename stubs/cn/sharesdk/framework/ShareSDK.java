/* Stand-in for ShareSDK (sign-in runs through QQ's and WeChat's servers, which no run here may reach). */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
