/*
 * Supplies an SSXApplication for Robolectric. Before the base context is attached, it puts
 * SoLoader in test mode and drops the shared LocalBroadcastManager.
 */
package com.garvador.app.Tiiku.Duia.KJZ.application;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.soloader.SoLoader;

/**
 * SSXApplication as Robolectric runs it (Robolectric picks Test + the manifest's application).
 * The host has no native-library folder, so Fresco's SoLoader is put in its host mode first.
 * The support library keeps one LocalBroadcastManager in a static field, which outlives a test's
 * application: each test's application starts without one, so no earlier test's receivers get its broadcasts.
 */
public class TestSSXApplication extends SSXApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // Nulling the static mInstance makes the next LocalBroadcastManager.getInstance call
            // build a fresh manager for this application.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs last, so SSXApplication's own setup already sees both changes.
        super.attachBaseContext(base);
    }
}
