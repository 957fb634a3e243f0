/* Stand-in for the Xiaoneng SDK's default listener. */
package com.xiaoneng;

import android.content.Context;

import cn.xiaoneng.uiapi.XNSDKListener;

public class XiaonengSdkListener implements XNSDKListener {
    public static XiaonengSdkListener create(Context context) {
        return new XiaonengSdkListener();
    }
}
