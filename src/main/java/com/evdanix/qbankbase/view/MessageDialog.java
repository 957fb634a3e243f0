/*
 * Holds a message, a button text and a listener, then builds a fresh AlertDialog from them on each
 * show.
 */
package com.evdanix.qbankbase.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with one confirm button.
 */
public class MessageDialog {
    public interface DialogConfirmListener {
        void onConfirm(DialogInterface dialog);
    }

    private final Context context;
    private String message;
    private String confirmText;
    private DialogConfirmListener confirmListener;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmButton(String text, DialogConfirmListener listener) {
        confirmText = text;
        confirmListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> confirmListener.onConfirm(dialog)).show();
    }
}
