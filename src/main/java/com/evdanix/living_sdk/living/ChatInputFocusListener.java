/*
 * Copies et_text's focus into LivingUtil.KeyBoardCallBackFlag. LivingChatFragment registers a new
 * instance each time its view is created, and because the flags are static, the latest focus
 * change from any chat input decides them.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.util.LivingUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class ChatInputFocusListener
        implements View.OnFocusChangeListener {
    final LivingChatFragment fragment;

    ChatInputFocusListener(LivingChatFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    /**
     * Focus is recorded in static LivingUtil flags shared by every instance. Any focus change also
     * clears autoClickFlag.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        LivingUtil.KeyBoardCallBackFlag = hasFocus;
        LivingUtil.autoClickFlag = false;
    }
}
