/*
 * Builds a one-button alert inside a DialogFragment, so the fragment manager rebuilds it through
 * onCreateDialog after a configuration change.
 */
package com.garvador.app.Tiiku.Duia.KJZ.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.garvador.app.Tiiku.Duia.KJZ.R;

/**
 * Asks the user to follow the app's WeChat account.
 */
public class AttentionWxDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ok button has no listener, so a click only closes the dialog, since AlertDialog
        // buttons dismiss by default.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.attention_wx_title)
                .setMessage(R.string.attention_wx_content).setPositiveButton(R.string.home_dialog_ok, null).create();
    }
}
