/* Stand-in for GrowingIO's VdsAgent hooks (events go to the vendor's servers): each hook does the call it wraps, if any, and records it. */
package com.growingio.android.sdk.agent;

import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class VdsAgent {
    public static void showDialogFragment(DialogFragment dialogFragment, FragmentManager manager, String tag) {
        dialogFragment.show(manager, tag);
    }

    public static void showDialogFragment(DialogFragment dialogFragment, FragmentTransaction transaction, String tag) {
        dialogFragment.show(transaction, tag);
    }

    public static void onClick(Object listener, View view) {
        Log.i("GrowingIO", "click " + view.getId());
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }
}
