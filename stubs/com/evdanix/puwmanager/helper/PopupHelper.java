/* Stand-in for the maker's popup manager: whether a dialog fragment is on screen. */
package com.evdanix.puwmanager.helper;

import android.support.v4.app.DialogFragment;

public class PopupHelper {
    public boolean isShowing(DialogFragment dialog) {
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }
}
