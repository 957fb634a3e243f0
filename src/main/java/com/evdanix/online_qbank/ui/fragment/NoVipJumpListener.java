/*
 * Click handler on the wrong-question fragment that starts the XnHelper chat.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.view.View;

import com.evdanix.xn.XnHelper;

/**
 * The consult button of the store page: opens the consult chat.
 */
public class NoVipJumpListener implements View.OnClickListener {
    private final Online_WrongFragment fragment;

    public NoVipJumpListener(Online_WrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Takes the host activity at click time instead of holding it, so the listener keeps a
        // reference only to the fragment.
        XnHelper.startChat(fragment.getActivity());
    }
}
