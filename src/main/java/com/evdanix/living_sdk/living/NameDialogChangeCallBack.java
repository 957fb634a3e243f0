/*
 * Takes the server's answer to a name change sent from NameDialogChangeListener and writes the new
 * nickname into the activity's nickName and tv_name, reaching the activity through the listener.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Answer to the change of name: shows the new nickname.
 */
class NameDialogChangeCallBack
        extends ApiCallBack<BaseModle<String>> {
    final NameDialogChangeListener listener;

    NameDialogChangeCallBack(NameDialogChangeListener listener, Context context) {
        super(context);
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    // Exceptions and failures are ignored here, so the user sees no message.
    public void onException(BaseModle modle) {
    }

    public void onFailure() {
    }

    public void onSuccess(BaseModle<String> modle) {
        String resInfo = modle.getResInfo();
        // An empty answer keeps the old name, so a confirm afterwards returns the old name.
        if (!LivingUtils.isNull(resInfo)) {
            listener.activity.nickName = resInfo;
            listener.activity.tv_name.setText(listener.activity.nickName);
        }
    }
}
