/*
 * Stateless static helpers for text checks and the soft keyboard.
 */
package duia.duiaapp.login.core.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The login module's small helpers.
 */
public class CommonUtils {
    public static boolean isNotEmpty(String text) {
        // TextUtils.isEmpty covers null and zero length, so both give false, while a single space
        // gives true.
        return !TextUtils.isEmpty(text);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // there is nothing to hide.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
