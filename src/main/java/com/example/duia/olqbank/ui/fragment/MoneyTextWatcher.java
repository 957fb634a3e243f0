/*
 * Pushes an entry row's typed amount into the fragment after every edit, using the row position
 * fixed at construction.
 */
package com.example.duia.olqbank.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * An entry row's amount, kept as it is typed (0 while the field holds no number).
 */
public class MoneyTextWatcher implements TextWatcher {
    private Olqbank_Fenlu_AnswerFragment fragment;
    private int position;

    public MoneyTextWatcher(Olqbank_Fenlu_AnswerFragment fragment, EditText editText, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is parsed each time, so 12.5 stores 12.5 and clearing the field stores
        // 0.0.
        double money = 0.0;
        try {
            money = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            // An empty field or a lone "." is no amount yet.
        }
        // This runs on every change, an unparseable one included, so the row never keeps an older
        // amount.
        fragment.setFenLuItemMoneyByPos(position, money);
    }
}
