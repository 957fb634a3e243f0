/*
 * Converts dp to pixels by the screen density, rounding half up: 3dp at density 1.5 gives (int)
 * 5.0 = 5.
 */
package com.example.duia.olqbank.util;

import android.content.Context;

/**
 * Sizes for the exam-point screens.
 */
public class TestingUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
