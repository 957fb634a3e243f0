/*
 * Handles the exit button of SelfNameActivity by leaving the name screen, posting an
 * EventShuttingSDKMsg on the activity's event bus and hiding the nickname keyboard. When isBang is
 * set, the activity just finishes. Otherwise it starts an Intent whose action is the activity's
 * packageName.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.view.View;

import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class SelfNameExitListener implements View.OnClickListener {
    final SelfNameActivity activity;
    SelfNameExitListener(SelfNameActivity activity){
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(activity.isBang){
                activity.finish();
            }else {
                if (activity.packageName.equals(LivingSDKActivity.duiaAppPackage)) {
                    activity.intent = new Intent();
                    activity.intent.setAction(activity.packageName);
                    activity.startActivity(activity.intent);
                } else {
                    activity.intent = new Intent();
                    activity.intent.setAction(activity.packageName);
                    activity.startActivity(activity.intent);
                }
            }
            // Posted on every exit path, after the finish or start call, with true as its
            // argument.
            activity.eventBus.post(new EventShuttingSDKMsg(true));
            LivingUtil.WeakKeyDialogHide(activity.ctx, activity.et_nickname);
            // Keeps the activity's keyboard flag in step with the hide call above.
            activity.isKeyBoardShow =false;
            NBSEventTraceEngine.onClickEventExit();
        }
    }
