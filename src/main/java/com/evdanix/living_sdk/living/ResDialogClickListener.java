package com.evdanix.living_sdk.living;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class ResDialogClickListener implements View.OnClickListener {
    final ResDialogActivity activity;
    ResDialogClickListener(ResDialogActivity activity){
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Clearing both focus flags keeps et_comment from taking focus again until they are
            // set back.
            activity.et_comment.setFocusable(false);
            activity.et_comment.setFocusableInTouchMode(false);
            //隐藏软键盘
            InputMethodManager imm = ( InputMethodManager ) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE );
            // Hides the keyboard of et_comment's window (the focus is gone once et_comment stops
            // being focusable); HIDE_NOT_ALWAYS leaves it open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow( activity.et_comment
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
            NBSEventTraceEngine.onClickEventExit();
        }
    }
