/*
 * Answer screen that builds a single TextView in code and shows the QBANK_PRIMARY_KEY extra as its
 * text.
 */
package com.evdanix.qbankbase.ui.answer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The answer screen, opened with a paper source (QBANK_PAPER_SOURCE: 6 errors, 7 collects) and the
 * item's key (QBANK_PRIMARY_KEY): a plain screen that opens with the paper it is handed.
 */
public class QbankAnswerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView paper = new TextView(this);
        // getStringExtra gives null if the key is missing or holds a value of another type, and
        // TextView then shows empty text.
        paper.setText(getIntent().getStringExtra("QBANK_PRIMARY_KEY"));
        setContentView(paper);
    }
}
