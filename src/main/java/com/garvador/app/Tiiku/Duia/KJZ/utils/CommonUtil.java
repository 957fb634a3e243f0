/*
 * Small helpers: network state through AppUtils, phone and name patterns, a check that a package
 * is installed, and hiding the soft keyboard.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtil {
    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string, so spaces or a "+86" prefix fail; "12345678901" fails on
        // its second digit.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Whether name holds anything but letters, digits, underscores and Chinese characters. */
    public static boolean hasSpecialChars(String name) {
        // Here \w covers only ASCII letters, digits and underscore, so accented letters count as
        // special; an empty name has none, and name must not be null.
        return !name.matches("[\\w\\u4e00-\\u9fa5]*");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
