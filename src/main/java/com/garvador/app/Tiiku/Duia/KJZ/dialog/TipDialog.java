/*
 * Builds the whole AlertDialog in its constructor: a message, a cancel button that only closes it,
 * and a confirm button that starts LoginActivity from the given context.
 */
package com.garvador.app.Tiiku.Duia.KJZ.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.activity.login.LoginActivity;

/**
 * Asks a user who is not signed in to sign in first; "sign in" opens the login screen.
 */
public class TipDialog extends AlertDialog {
    public TipDialog(final Context context) {
        super(context);
        setMessage(context.getString(R.string.tip_dialog_login));
        // The cast picks the listener overload of setButton; a bare null would match both it and
        // the Message overload and would not compile.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.tip_dialog_cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.tip_dialog_sure),
                (dialog, which) -> context.startActivity(new Intent(context, LoginActivity.class)));
    }
}
