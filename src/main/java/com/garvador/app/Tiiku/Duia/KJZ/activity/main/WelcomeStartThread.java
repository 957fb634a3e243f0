/*
 * Prepares a video database for the current app type, fetches the SKU when a saved exam choice
 * exists, restores downloaded video courses, then pads the wait so the splash lasts at least three
 * seconds before routing. Routing re-reads the same two conditions as the SKU step: stored data
 * from StorageUtils and a non-zero ssx_position preference. If either is missing, the user goes to
 * SelectExamTypeactivity. Otherwise, a reachable network with a banner hands off to the activity's
 * serverHandler, and any other case opens the main screen. Every exit path except the banner one
 * finishes WelcomeActivity.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.content.Intent;

import com.evdanix.config.AppConfig;
import com.example.welcome_banner.WelcomeBannerHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;

/**
 * Runs the splash-screen setup off the main thread, then picks the next screen.
 */
class WelcomeStartThread extends Thread {
    /**
     * The activity whose setup methods this thread calls and which it finishes or hands to its
     * handler.
     */
    final WelcomeActivity welcomeActivity;

    WelcomeStartThread(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    public void run() {
        // Taken before the setup work so that the splash lasts at least three seconds in total
        long start = System.currentTimeMillis();
        // Only app types 3, 8, 12 and 13 prepare a video database; any other type goes straight
        // on.
        switch (AppConfig.appType) {
            case 3:
                this.welcomeActivity.initZCVideoDb();
                break;
            case 8:
                this.welcomeActivity.initJSVideoDb();
                break;
            case 12:
                this.welcomeActivity.initSSJideoDb();
                break;
            case 13:
                this.welcomeActivity.initVideoDB();
                break;
        }
        // The SKU is fetched only when stored data exists and a non-zero ssx_position is saved.
        if (!(StorageUtils.load(this.welcomeActivity) == null || PrefUtils.getInt(this.welcomeActivity.getApplicationContext(), "ssx_position", 0) == 0)) {
            this.welcomeActivity.getsku();
        }
        // Runs for every app type and every saved state, after the database and SKU steps.
        this.welcomeActivity.restoreDownloadVideoCourse();
        long elapsed = System.currentTimeMillis() - start;
        // A 1200 ms setup leaves an 1800 ms sleep; a setup of 3000 ms or more skips the sleep.
        if (3000 - elapsed > 0) {
            try {
                Thread.sleep(3000 - elapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Without stored data or a saved position, the user must pick an exam type before reaching
        // the main screen.
        if (StorageUtils.load(this.welcomeActivity) == null || PrefUtils.getInt(this.welcomeActivity.getApplicationContext(), "ssx_position", 0) == 0) {
            this.welcomeActivity.startActivity(new Intent(this.welcomeActivity, SelectExamTypeactivity.class));
            this.welcomeActivity.finish();
            return;
        }
        // The banner path hands navigation to the handler, so this thread neither opens the main
        // screen nor finishes the activity.
        if (AppUtils.isNetworkAvailable(this.welcomeActivity) && WelcomeBannerHelper.hasBanner(this.welcomeActivity)) {
            this.welcomeActivity.serverHandler.sendEmptyMessage(546);
            return;
        }
        // setIntentMain is followed by finish, so the splash screen does not remain behind the
        // main screen.
        this.welcomeActivity.setIntentMain();
        this.welcomeActivity.finish();
    }
}
