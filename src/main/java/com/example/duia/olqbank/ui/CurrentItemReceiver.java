/*
 * Broadcast receiver that moves the second-testing pager of the activity it was built with to the
 * page named in the intent.
 */
package com.example.duia.olqbank.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.example.duia.olqbank.intent.CurrentItem: moves the second-level exam points to the page in
 * the "currentItem" extra.
 */
public class CurrentItemReceiver extends BroadcastReceiver {
    private OlqbankSecondTestingActivity activity;

    public CurrentItemReceiver(OlqbankSecondTestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a "currentItem" extra the default is the current page, so the pager stays where
        // it is.
        activity.olqbank_vp_secondtesting.setCurrentItem(intent.getIntExtra("currentItem", activity.getCurrentPagerIdx()));
    }
}
