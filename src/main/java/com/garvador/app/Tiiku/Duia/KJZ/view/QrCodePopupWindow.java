/*
 * A full-width PopupWindow whose whole content is one ImageView built in the constructor; the
 * final true makes the popup focusable, so it receives key input while shown and the back key can
 * dismiss it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garvador.app.Tiiku.Duia.KJZ.R;

/**
 * The popup of the app's QR code over the given screen.
 */
public class QrCodePopupWindow extends PopupWindow {
    public QrCodePopupWindow(Activity activity) {
        super(new ImageView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The share QR code; a tap on it or outside closes the popup.
        getContentView().setBackgroundColor(0xFFFFFFFF);
        ((ImageView) getContentView()).setImageResource(R.drawable.share_qrcode);
        getContentView().setOnClickListener(v -> dismiss());
        setOutsideTouchable(true);
    }
}
