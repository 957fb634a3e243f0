/*
 * Holds two static flags shared across the live screens and a helper that hides the soft keyboard
 * through InputMethodManager. The helper uses editText's window token, so it only works while that
 * view is attached to a window.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class LivingUtil {
    /** Whether the chat input has the focus (so the keyboard belongs to it). */
    public static boolean KeyBoardCallBackFlag;
    public static boolean autoClickFlag;

    /** Hides the soft keyboard of editText. */
    public static void WeakKeyDialogHide(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
