/*
 * A Dialog whose only content is a ProgressBar made in the constructor; callers show and dismiss
 * it like any other Dialog.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog showing a turning progress circle while something loads.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
