/*
 * Writes an entry row's side into the fragment whenever its radio group changes, using the row
 * position fixed at construction.
 */
package com.example.duia.olqbank.ui.fragment;

import android.widget.RadioGroup;

import com.example.resources.R;

/**
 * An entry row's side: 借 (debit) or 贷 (credit).
 */
public class JiedaiCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private Olqbank_Fenlu_AnswerFragment fragment;
    private int position;

    public JiedaiCheckedChangeListener(Olqbank_Fenlu_AnswerFragment fragment, RadioGroup group, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than jie_RadioButton counts as 贷.
        fragment.setFenLuItemjiedai(position, checkedId == R.id.jie_RadioButton ? "借" : "贷");
    }
}
