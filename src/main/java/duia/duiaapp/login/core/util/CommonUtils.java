package duia.duiaapp.login.core.util;

import android.text.TextUtils;

/**
 * The login module's small helpers.
 */
public class CommonUtils {
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
