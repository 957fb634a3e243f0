/*
 * Keeps the send button's icon in step with et_text. Every edit reads the field's full length and
 * picks the send icon for any text, or the other icon for an empty field.
 */
package com.evdanix.living_sdk.living;

import android.text.Editable;
import android.text.TextWatcher;

import com.evdanix.living_sdk.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Switches the send button's icon depending on whether there is text to send.
 */
class ChatInputTextWatcher
        implements TextWatcher {
    final LivingChatFragment fragment;

    ChatInputTextWatcher(LivingChatFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void afterTextChanged(Editable editable) {
    }
    
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
    
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Reads et_text directly rather than the text argument. sendbutton must already be
        // non-null, which message 5 ensures.
        if (fragment.et_text.getText().length() > 0) {
            // Any character counts, so a field holding only spaces shows the send icon, even
            // though the send click trims that text and sends nothing.
            fragment.sendbutton.setImageResource(R.drawable.duia_zb_fasong_shuru);
            return;
        }
        fragment.sendbutton.setImageResource(R.drawable.duia_zb_fasong_more);
    }
}
