/*
 * Base activity for the question bank screens. It makes one progress dialog the first time a
 * screen shows it, reuses it after that, and dismisses it in onDestroy so a dialog still up does
 * not outlive its screen.
 */
package com.example.duia.olqbank.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * The question bank screens' base: a FragmentActivity that sets no content of its own, with the
 * toast and progress dialog its screens and their callbacks share.
 */
public class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from staying attached to a
        // window that is going away.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        // The dialog is made once and reused, so two show calls still give a single dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key leaves it up and only dismissProgressDialog closes
            // it.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never made or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
