/*
 * Copies a fill-in blank's typed text into the fragment after each edit, under the blank position
 * fixed when the watcher was made.
 */
package com.example.duia.olqbank.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A fill-in blank's answer, kept as it is typed.
 */
public class TiankongTextWatcher implements TextWatcher {
    private Olqbank_Fenlu_AnswerFragment fragment;
    private int position;

    public TiankongTextWatcher(Olqbank_Fenlu_AnswerFragment fragment, EditText editText, int position) {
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
        // The full text is stored every time, so clearing the blank stores an empty string.
        fragment.setTiankongItem(position, s.toString());
    }
}
