/*
 * Base for subject pickers: the given layout at full width and content height, with a listener
 * that subclasses call with the tapped view and its position.
 */
package com.garvador.app.Tiiku.Duia.KJZ.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A subject popup: the layout across the screen, closed by a touch outside; it tells its listener
 * which subject was picked.
 */
public class BaseSubjectPop extends PopupWindow {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final OnItemClickListener listener;

    public BaseSubjectPop(Context context, int layoutId, OnItemClickListener listener) {
        // The last argument, true, makes the popup focusable, so it takes key events.
        super(LayoutInflater.from(context).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup; the
        // transparent colour keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
