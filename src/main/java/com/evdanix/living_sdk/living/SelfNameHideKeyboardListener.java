/*
 * Click listener that hides the nickname keyboard of SelfNameActivity through
 * LivingUtil.WeakKeyDialogHide and clears isKeyBoardShow. The exit and submit listeners run these
 * same two steps.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

// 隐藏键盘 点击事件
class SelfNameHideKeyboardListener implements View.OnClickListener {
    final SelfNameActivity activity;
    SelfNameHideKeyboardListener(SelfNameActivity activity){
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            LivingUtil.WeakKeyDialogHide(activity.ctx, activity.et_nickname);
            // Cleared together with the hide, so that later code reading the flag sees the
            // keyboard as closed.
            activity.isKeyBoardShow =false;
            NBSEventTraceEngine.onClickEventExit();
        }
    }
