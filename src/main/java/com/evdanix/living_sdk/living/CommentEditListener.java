/*
 * Click handler on tv_comment that opens a new editing dialog on every tap, prefilled with the
 * current comment.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Opens the comment editing dialog. The work happens in editChatDialog, wrapped by the trace enter
 * and exit calls.
 */
class CommentEditListener
        implements View.OnClickListener {
    final LivingCommentFragment fragment;

    CommentEditListener(LivingCommentFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // editChatDialog builds a fresh Dialog on each call and points fragment.et_comment at it.
        fragment.editChatDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
