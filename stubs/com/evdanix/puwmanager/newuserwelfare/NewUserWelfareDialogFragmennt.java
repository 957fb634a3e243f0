/* Stand-in for the maker's new-user welfare dialog: shows the offer's title and content. */
package com.evdanix.puwmanager.newuserwelfare;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class NewUserWelfareDialogFragmennt extends DialogFragment {
    public static NewUserWelfareDialogFragmennt newInstance(String title, String content) {
        NewUserWelfareDialogFragmennt fragment = new NewUserWelfareDialogFragmennt();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("content"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
