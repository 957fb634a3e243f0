/*
 * Uses the application context, so it needs no screen; Toast.makeText must run on a thread with a
 * Looper, normally the main thread.
 */
package duia.duiaapp.login.core.helper;

import android.widget.Toast;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

/**
 * The login module's short toasts, shown with the application's context.
 */
public class ToastHelper {
    public static void show(String message) {
        Toast.makeText(ApplicationHelper.Companion.getMAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
