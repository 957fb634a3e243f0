package com.garvador.app.Tiiku.Duia.KJZ.application;

import android.content.Context;

import com.facebook.soloader.SoLoader;

/**
 * SSXApplication as Robolectric runs it (Robolectric picks Test + the manifest's application).
 * The host has no native-library folder, so Fresco's SoLoader is put in its host mode first.
 */
public class TestSSXApplication extends SSXApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        super.attachBaseContext(base);
    }
}
