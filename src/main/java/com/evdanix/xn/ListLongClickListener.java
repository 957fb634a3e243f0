/*
 * Reacts to a long press on any chat row the same way, whatever the position or id.
 */
package com.evdanix.xn;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on the chat list of XNActivity closes the soft keyboard and is taken as handled.
 */
class ListLongClickListener implements AdapterView.OnItemLongClickListener {
    private final XNActivity activity;

    ListLongClickListener(XNActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ViewUtil.hideKeyboard(activity);
        // Returning true consumes the press, so no click or context menu follows it.
        return true;
    }
}
