/*
 * True only for a non-null string of at least one character.
 */
package com.evdanix.video.utils;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
