/*
 * Shows the share text in a dialog and, on confirm, sends that same string resource as a
 * plain-text ACTION_SEND through the system chooser, so the user picks the app that receives it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.garvador.app.Tiiku.Duia.KJZ.R;

/**
 * Offers to share the app; sharing hands its text to the apps that can send it.
 */
public class ShareDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getString and startActivity go through the fragment, so the click must arrive while the
        // fragment is attached to its activity; cancel has no listener and only closes the dialog.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.home_share_title).setMessage(R.string.home_share_content)
                .setPositiveButton(R.string.home_share_title, (dialog, which) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.home_share_content)),
                        getString(R.string.home_share_title))))
                .setNegativeButton(R.string.home_dialog_cancel, null).create();
    }
}
