/*
 * An AutoCompleteTextView with no added behaviour: only the constructor that layout inflation
 * calls is defined, so suggestions and input work exactly as in the base class.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The account field.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {
    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
