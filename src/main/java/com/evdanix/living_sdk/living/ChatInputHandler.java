/*
 * Moves the chat input bar between its collapsed row and its expanded input row by acting on
 * message codes posted to LivingChatFragment.hand. Code 4 turns the expression panel's visibility
 * into mKeyBoardState and queues 5. Code 5 applies the collapsed or expanded layout, may show the
 * keyboard once, and schedules 9. Code 9 collapses the row a second later unless keyState or the
 * expression panel holds it open. Codes 6 and 7 set the highlighted or plain backgrounds. All
 * state lives in the fragment's package-private fields, which this handler reads and writes
 * directly.
 */
package com.evdanix.living_sdk.living;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.evdanix.living_sdk.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Drives the chat input layout through message codes, so the state changes run in order on the
 * handler's thread.
 */
class ChatInputHandler
        extends Handler {
    final LivingChatFragment fragment;

    ChatInputHandler(LivingChatFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    /**
     * Messages come from onCreateView (5), a tap on the collapsed row (5), the expression button
     * (7, then 4), setKeyBoard (6 or 7) and ChatViewButtonListener in mode 1 (4).
     */
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 4 derives the keyboard state from the expression panel.
        if (message.what == 4) {
            if (fragment.viewpageexpressionlinear.getVisibility() == View.VISIBLE) {
                fragment.mKeyBoardState = true;
            } else {
                // Example: the panel is gone, so the state becomes false. Message 5 then keeps it
                // false only while keyState is also false; otherwise it expands anyway.
                fragment.mKeyBoardState = false;
            }
            // The message is queued rather than handled directly, so the layout step runs after
            // this message finishes.
            fragment.hand.sendEmptyMessageDelayed(5, 0L);
        } else if (message.what == 5) {
            // view is assigned in onCreateView before message 5 is first sent. While view is null
            // the message does nothing.
            if (fragment.view != null) {
                // The buttons are looked up lazily. The text watcher relies on sendbutton being
                // set here.
                if ((fragment.sendbutton == null) || (fragment.expressionbuttton == null)) {
                    fragment.sendbutton = ((ImageButton) fragment.view.findViewById(R.id.sendbutton));
                    fragment.expressionbuttton = ((ImageButton) fragment.view.findViewById(R.id.expressionbuttton));
                }
                // keyState forces the expanded layout even when the panel is hidden.
                if (fragment.keyState) {
                    fragment.mKeyBoardState = true;
                }
                // Expanded mode hides the collapsed row, shows the input row and focuses et_text.
                if (fragment.mKeyBoardState) {
                    fragment.space_height.setVisibility(View.VISIBLE);
                    // setmPeopleNum gets false while the row is expanded and true on every
                    // collapse, both in this branch and in message 9.
                    fragment.activity.setmPeopleNum(false);
                    if (fragment.viewpageexpressionlinear.getVisibility() == View.VISIBLE) {
                        // showKou12's second argument follows the expression panel: true when the
                        // panel is visible, false when it is gone.
                        fragment.activity.showKou12(true, true);
                    } else {
                        fragment.activity.showKou12(true, false);
                    }
                    fragment.chat_edittext_rl1.setVisibility(View.GONE);
                    fragment.shuru_re.setVisibility(View.VISIBLE);
                    // Reapplies the layout params that onCreateView read from shuru_re.
                    fragment.shuru_re.setLayoutParams(fragment.shuruEditLayout);
                    fragment.et_text.requestFocus();
                    // isShowKeyBord is one-shot: it is cleared after the keyboard is shown once.
                    if (fragment.isShowKeyBord) {
                        fragment.setKeyBoard(true);
                        fragment.isShowKeyBord = false;
                    }
                    // Message 9 arrives one second later and collapses the row again if nothing
                    // keeps it open.
                    fragment.hand.sendEmptyMessageDelayed(9, 1000L);
                } else {
                    fragment.space_height.setVisibility(View.GONE);
                    fragment.activity.setmPeopleNum(true);
                    fragment.activity.showKou12(false, true);
                    fragment.chat_edittext_rl1.setVisibility(View.VISIBLE);
                    // Unlike message 9, this collapse also hides space_height.
                    fragment.shuru_re.setVisibility(View.GONE);
                }
            }
        } else if (message.what == 6) {
            // Messages 6 and 7 switch between the highlighted and plain backgrounds. A resource of
            // 0 removes the input row's background.
            fragment.shuru_re.setBackgroundResource(R.color.public_chat_bj_name);
            fragment.chat_edittext_rl.setBackgroundResource(R.drawable.shape_submit_apply_blue);
        } else if (7 == message.what) {
            fragment.shuru_re.setBackgroundResource(0);
            fragment.chat_edittext_rl.setBackgroundResource(R.drawable.duia_zb_ltk);
        } else if (9 == message.what) {
            // The row collapses only while it is shown, keyState is false and the expression panel
            // is gone.
            if ((fragment.shuru_re.getVisibility() == View.VISIBLE) && (!fragment.keyState) &&
                    (fragment.viewpageexpressionlinear.getVisibility() == View.GONE)) {
                // space_height is left visible here; only a later message 5 in the collapsed state
                // hides it.
                fragment.activity.setmPeopleNum(true);
                fragment.activity.showKou12(false, true);
                fragment.chat_edittext_rl1.setVisibility(View.VISIBLE);
                fragment.shuru_re.setVisibility(View.GONE);
            }
        } else if (16 != message.what && 17 == message.what) {
            // messages 16 and 17 need no handling
        }
    }
}
