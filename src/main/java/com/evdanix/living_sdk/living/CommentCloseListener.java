/*
 * Closes the comment dialog built by LivingCommentFragment.editChatDialog, hiding the keyboard
 * first.
 */
package com.evdanix.living_sdk.living;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Close button of the comment dialog.
 */
class CommentCloseListener
        implements View.OnClickListener {
    final LivingCommentFragment fragment;
    /**
     * The dialog this listener was created for. fragment.et_comment points to the field of the
     * most recently built dialog.
     */
    final Dialog dialog;

    CommentCloseListener(LivingCommentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    /**
     * Hides the soft keyboard using et_comment's window token, then dismisses the dialog. A flag
     * of 0 requests no special hide behaviour.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((InputMethodManager) fragment.ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.et_comment.getWindowToken(), 0);
        // Dismissing runs the CommentDraftDismissListener set on this dialog, so closing also
        // copies the text to tv_comment and saves it as the draft.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
