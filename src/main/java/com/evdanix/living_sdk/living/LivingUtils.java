/*
 * Wraps TextUtils.isEmpty, so both null and "" count as no text.
 */
package com.evdanix.living_sdk.living;

import android.text.TextUtils;

public class LivingUtils {
    /** Whether text is null or empty. */
    public static boolean isNull(String text) {
        return TextUtils.isEmpty(text);
    }
}
