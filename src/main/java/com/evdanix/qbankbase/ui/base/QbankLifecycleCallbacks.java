/*
 * Implements all seven activity lifecycle callbacks as empty methods, so registering it changes
 * nothing about how activities behave.
 */
package com.evdanix.qbankbase.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The question bank's activity lifecycle callbacks, as the application registers them: nothing in
 * the module reads the activities' states, so it keeps none.
 */
public class QbankLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Every method is empty, so any tracking means filling in these hooks; once registered, the
     * platform calls them on the main thread for every activity of the application.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
