/*
 * Chooses its content by the intent action. An action ending in errorlist hosts
 * QbankErrorListFragment through QbankListHost. One ending in home inflates olqbank_home and adds
 * the testing and topic fragments. Any other action, or none, shows a TextView with the title
 * string.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.example.duia.olqbank.ui.fragment.OlqbankTestingFragment;
import com.example.duia.olqbank.ui.fragment.OlqbankTopicFragment;

/**
 * The question bank's paper screen, opened with the paper's number and name (PAPER_NUM_KEY,
 * PAPER_NAME_KEY): a plain screen that opens with its title. Opened with the errorlist action, it
 * shows the error list; with the home action, the local question bank's exam points and past
 * papers.
 */
public class QbankSpecialPracticeLiv2Activity extends FragmentActivity {
    public static final String PAPER_NUM_KEY = "paper_num";
    public static final String PAPER_NAME_KEY = "paper_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // endsWith lets a package-qualified action name match; the null check comes first because
        // an intent built without an action returns null from getAction.
        if (getIntent().getAction() != null && getIntent().getAction().endsWith("errorlist")) {
            QbankListHost.show(this, new QbankErrorListFragment(), savedInstanceState);
            return;
        }
        if (getIntent().getAction() != null && getIntent().getAction().endsWith("home")) {
            setContentView(R.layout.olqbank_home);
            // Only on first creation, since after a restore the fragment manager brings both
            // fragments back itself.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.olqbank_home_testing, new OlqbankTestingFragment())
                        .add(R.id.olqbank_home_topic, new OlqbankTopicFragment()).commit();
            }
            return;
        }
        TextView title = new TextView(this);
        title.setText(R.string.qbank_title);
        // The fallback case: the screen shows only the title text from resources.
        setContentView(title);
    }
}
