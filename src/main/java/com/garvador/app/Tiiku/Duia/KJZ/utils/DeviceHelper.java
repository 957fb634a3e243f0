package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceHelper {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
