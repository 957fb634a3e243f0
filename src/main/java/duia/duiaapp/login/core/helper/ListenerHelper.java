/*
 * Static helpers that attach listeners; bindTextChange wraps the module's OnTextChangeListener in
 * a TextWatcher.
 */
package duia.duiaapp.login.core.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import duia.duiaapp.login.core.base.BaseListener;

/**
 * Binds the login module's listeners to views.
 */
public class ListenerHelper {
    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Tells listener the text of the field each time it changes. */
    public static void bindTextChange(EditText editText, final BaseListener.OnTextChangeListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s already holds the new text here; e.g. typing c after ab passes abc. Each bind
                // adds another watcher, so binding twice reports every change twice.
                listener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
