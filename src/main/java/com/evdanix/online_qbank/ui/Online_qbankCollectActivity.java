/*
 * Shows one list of collected questions by placing an Online_CollcetpaperFragment, built with the
 * intent's source extra, in the layout's content container.
 */
package com.evdanix.online_qbank.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.ui.fragment.Online_CollcetpaperFragment;

/**
 * The collected questions of one source, the "source" extra: "chapter", "topic" or "4" (homework).
 */
public class Online_qbankCollectActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_activity_collect);
        // replace leaves only this fragment in the container; the source extra is passed as it is,
        // and getStringExtra gives null when it is absent.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.online_collect_content, new Online_CollcetpaperFragment(getIntent().getStringExtra("source"))).commit();
    }
}
