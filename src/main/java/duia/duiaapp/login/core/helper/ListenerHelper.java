package duia.duiaapp.login.core.helper;

import android.view.View;

/**
 * Binds the login module's listeners to views.
 */
public class ListenerHelper {
    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
