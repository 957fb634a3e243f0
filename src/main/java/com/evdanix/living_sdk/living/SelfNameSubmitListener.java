/*
 * Submit button of SelfNameActivity. It trims the typed nickname into activity.name and shows an
 * alert when nothing is left. Otherwise it sends the name with the user and live ids to the
 * server, and SelfNameSubmitCallBack handles the reply.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class SelfNameSubmitListener implements View.OnClickListener {
    final SelfNameActivity activity;

    SelfNameSubmitListener(SelfNameActivity activity){
        this.activity=activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            activity.name = activity.et_nickname.getText().toString().trim();
            // A name made only of spaces trims to empty and takes this branch.
            if (activity.name.equals("")) {
                activity.showAlertDialog();
            } else {
                new ServerApi().setLiveNickName(0,activity.userId,activity.liveId,activity.name,new SelfNameSubmitCallBack(this,activity.ctx));

                // The keyboard is hidden once setLiveNickName returns, whatever the reply turns
                // out to be.
                LivingUtil.WeakKeyDialogHide(activity.ctx, activity.et_nickname);
                activity.isKeyBoardShow =false;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
