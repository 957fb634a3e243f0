/*
 * Two one-method callbacks nested in an interface: a view click and a field's new text.
 */
package duia.duiaapp.login.core.base;

import android.view.View;

/**
 * The login module's listener types.
 */
public interface BaseListener {
    interface OnViewClickListener {
        void onClick(View v);
    }

    interface OnTextChangeListener {
        void onTextChanged(CharSequence text);
    }
}
