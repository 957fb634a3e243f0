/*
 * Hides the soft keyboard of the XNFullActivity it was built with whenever an item is
 * long-pressed, whatever the item.
 */
package com.evdanix.xn;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on the chat list of XNFullActivity closes the soft keyboard and is taken as handled.
 */
class ChatLongClickListener implements AdapterView.OnItemLongClickListener {
    private final XNFullActivity activity;

    ChatLongClickListener(XNFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ViewUtil.hideKeyboard(activity);
        // Returning true consumes the long press, so the list does not follow it with an item
        // click.
        return true;
    }
}
