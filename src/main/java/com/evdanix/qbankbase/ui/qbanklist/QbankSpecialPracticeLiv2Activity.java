package com.evdanix.qbankbase.ui.qbanklist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.qbankbase.R;

/**
 * The question bank's paper screen, opened with the paper's number and name (PAPER_NUM_KEY,
 * PAPER_NAME_KEY): nothing in the tree says what it shows, so it is a plain screen that opens
 * with its title.
 */
public class QbankSpecialPracticeLiv2Activity extends Activity {
    public static final String PAPER_NUM_KEY = "paper_num";
    public static final String PAPER_NAME_KEY = "paper_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.qbank_title);
        setContentView(title);
    }
}
