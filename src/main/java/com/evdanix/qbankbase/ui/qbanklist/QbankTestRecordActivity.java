/*
 * Full-screen host for the practice-record list, added through QbankListHost.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the practice record (QbankTestRecordFragment).
 */
public class QbankTestRecordActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's extras become the fragment's arguments, along with the title-bar flag.
        QbankListHost.show(this, new QbankTestRecordFragment(), savedInstanceState);
    }
}
