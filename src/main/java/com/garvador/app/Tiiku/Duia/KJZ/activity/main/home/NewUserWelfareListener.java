/*
 * Receives the welfare title and content that NewUserWelfareManager loads for HomeActivity. It
 * stores a new dialog fragment on the activity and shows it under the tag newuserWel unless the
 * isMsgShow preference is true. The preference is read through HomeActivity's static context, so
 * HomeActivity.onCreate must set that field before the load starts, which the shown onCreate does.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

class NewUserWelfareListener implements NewUserWelfareManager.OnWelfareLoadedListener {
    final HomeActivity homeActivity;

    NewUserWelfareListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onLoaded(String title, String content) {
        // The dialog is built on every load, even when it is not shown, so the field always holds
        // the latest title and content.
        this.homeActivity.newUserWelfareDialogFragmennt = NewUserWelfareDialogFragmennt.newInstance(title, content);
        // The dialog shows only while isMsgShow is false or unset.
        if (!PrefUtils.getBoolean(HomeActivity.context, "isMsgShow", false)) {
            NewUserWelfareDialogFragmennt dialogFragment = this.homeActivity.newUserWelfareDialogFragmennt;
            FragmentManager fragmentManager = this.homeActivity.getSupportFragmentManager();
            // Both branches show the dialog under the same tag, "newuserWel".
            if (!(dialogFragment instanceof DialogFragment)) {
                dialogFragment.show(fragmentManager, "newuserWel");
            } else {
                // This branch routes the show through GrowingIO's VdsAgent with the same fragment,
                // manager and tag.
                VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "newuserWel");
            }
        }
    }
}
