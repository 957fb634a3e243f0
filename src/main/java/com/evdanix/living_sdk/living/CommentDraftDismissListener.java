/*
 * Runs whenever the comment dialog is dismissed, by the close button or any other way. It copies
 * the dialog's text into the fragment's tv_comment, which the submit button sends. It also stores
 * that text, with the pager's last index, in the COMMENT_CONTENT preferences, from which
 * onCreateView reads pagerContent back.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Saves the typed comment as a draft when the dialog closes.
 */
class CommentDraftDismissListener
        implements DialogInterface.OnDismissListener {
    final LivingCommentFragment fragment;

    CommentDraftDismissListener(LivingCommentFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onDismiss(DialogInterface dialogInterface) {
        String content = fragment.et_comment.getText().toString();
        fragment.tv_comment.setText(content);
        // The host must be a LivingSDKActivity, or this cast throws.
        ViewPager viewPager = ((LivingSDKActivity) fragment.getActivity()).getViewPager();
        // Opens the same preferences file that onCreateView already assigned to sp and replaces
        // the field with this handle.
        fragment.sp = fragment.ctx.getSharedPreferences("COMMENT_CONTENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = fragment.sp.edit();
        // Stores the index of the last page, which is the count minus one. For example, 4 pages
        // gives 3.
        editor.putInt("pagerCount", viewPager.getAdapter().getCount() - 1);
        // The text is read again from et_comment, so it matches what was just put into tv_comment.
        editor.putString("pagerContent", fragment.et_comment.getText().toString());
        // commit writes synchronously, so the draft is stored by the time onDismiss returns.
        editor.commit();
    }
}
