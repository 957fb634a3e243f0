/*
 * Shared by the list screens to add a list fragment to the activity's content view, with the
 * intent's extras as its arguments.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows a question bank list as a whole screen: the list gets the screen's extras as its
 * arguments and shows its title bar.
 */
class QbankListHost {
    static void show(FragmentActivity activity, Fragment list, Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = new Bundle();
        if (activity.getIntent().getExtras() != null) {
            arguments.putAll(activity.getIntent().getExtras());
        }
        // Set after the extras are copied, so it overrides any extra with the same name.
        arguments.putBoolean("QBANK_IS_SHOW_LIST_TITLE", true);
        list.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
    }
}
