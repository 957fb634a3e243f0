/*
 * The app's entry point under Tinker: the delegate class named in the constructor does the
 * Application's work, and this class only publishes static handles to itself.
 */
package com.garvador.app.Tiiku.Duia.KJZ.application;

import android.content.Context;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The app's Application: a Tinker application whose work is done by SSXApplicationLike.
 */
public class SSXApplication extends TinkerApplication {
    public static SSXApplication instance;
    public static Context context;

    public SSXApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Both handles are assigned before super.attachBaseContext, so they are already set while
        // Tinker loads the delegate.
        instance = this;
        context = this;
        super.attachBaseContext(base);
    }
}
