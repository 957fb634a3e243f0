/*
 * Reads the saved theme mode as an int. The value is stored as a string and defaults to "0" when
 * it is absent.
 */
package com.example.duia.olqbank.util;

import android.content.Context;

import com.example.duia.olqbank.utils.SpUtils;

/**
 * The question bank's day or night mode, kept in the preferences under "theme_mode" (0 = day).
 */
public class ThemeUtil {
    private Context context;

    public ThemeUtil(Context context) {
        this.context = context;
    }

    public int getMode() {
        // A stored value that is not a whole number makes parseInt throw NumberFormatException.
        return Integer.parseInt(SpUtils.getString(context, "theme_mode", "0"));
    }
}
