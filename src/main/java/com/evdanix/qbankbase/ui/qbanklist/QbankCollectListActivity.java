/*
 * Screen-level host for the collect list; QbankListHost adds the fragment only on first creation.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the collect list (QbankCollectListFragment), with its extras QBANK_PRIMARY_KEY and QBANK_DEFAULT_TYPE.
 */
public class QbankCollectListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation savedInstanceState is not null, and the restored fragment is used again.
        QbankListHost.show(this, new QbankCollectListFragment(), savedInstanceState);
    }
}
