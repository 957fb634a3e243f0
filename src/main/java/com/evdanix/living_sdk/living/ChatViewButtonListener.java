/*
 * Lets the live SDK's chat view make the fragment re-evaluate its input bar through the
 * hideOrShowBtn callback.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.gensee.view.GSImplChatView;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class ChatViewButtonListener
        implements GSImplChatView.hideOrShowBtn {
    final LivingChatFragment fragment;

    ChatViewButtonListener(LivingChatFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    /**
     * Mode 1 recomputes the layout through message 4. Any other mode only hides the expression
     * panel, without a relayout.
     */
    public void setMethod(int mode) {
        if (mode == 1) {
            fragment.hand.sendEmptyMessageDelayed(4, 0L);
            return;
        }
        // No message is queued here, so the input row keeps its current layout until the next
        // message 4 or 5.
        fragment.viewpageexpressionlinear.setVisibility(View.GONE);
    }
}
