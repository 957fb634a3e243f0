/* Stand-in for the maker's teacher module: its notice dialog, a title, a text and two buttons
 * (cancel, and the right one with its own text). */
package com.evdanix.teacher.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeDialog extends DialogFragment {
    private String title, content, right;
    private View.OnClickListener cancelListener, sureListener;

    public NoticeDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public NoticeDialog setDialogContent(String content) {
        this.content = content;
        return this;
    }

    public NoticeDialog setDialogRight(String right) {
        this.right = right;
        return this;
    }

    public NoticeDialog setCancelOnClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public NoticeDialog setSureOnClickListener(View.OnClickListener listener) {
        sureListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(inflater.getContext());
        titleView.setText(title);
        TextView contentView = new TextView(inflater.getContext());
        contentView.setText(content);
        Button cancel = new Button(inflater.getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(cancelListener);
        Button sure = new Button(inflater.getContext());
        sure.setText(right);
        sure.setOnClickListener(sureListener);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(cancel);
        layout.addView(sure);
        return layout;
    }
}
